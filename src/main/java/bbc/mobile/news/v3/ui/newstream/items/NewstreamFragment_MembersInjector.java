/*
 * Fills NewstreamFragment's four @Inject fields from Dagger providers: the ad provider, plus the
 * advert configuration, feature configuration and advert status providers. The constructor only
 * stores the providers. Each injectMembers call fetches one value from every provider and writes
 * it straight into the fragment's package-private fields.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewstreamFragment_MembersInjector implements MembersInjector<NewstreamFragment> {
    /**
     * Source of the fragment's ads; the fragment treats a NoopNewstreamAdProvider value as ads
     * being off.
     */
    private final Provider<NewstreamAdProvider> newstreamAdProvider;
    private final Provider<AdvertConfigurationProvider> advertConfigurationProvider;
    private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;
    private final Provider<AdvertStatusProvider> advertStatusProvider;

    public NewstreamFragment_MembersInjector(Provider<NewstreamAdProvider> mNewstreamAdProvider, Provider<AdvertConfigurationProvider> mAdvertConfigurationProvider, Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider, Provider<AdvertStatusProvider> mAdStatusProvider) {
        // These asserts run only with JVM assertions enabled; otherwise a null provider surfaces
        // as an NPE in injectMembers.
        assert mNewstreamAdProvider != null;
        newstreamAdProvider = mNewstreamAdProvider;

        assert mAdvertConfigurationProvider != null;
        advertConfigurationProvider = mAdvertConfigurationProvider;

        assert mFeatureConfigurationProvider != null;
        featureConfigurationProvider = mFeatureConfigurationProvider;

        assert mAdStatusProvider != null;
        advertStatusProvider = mAdStatusProvider;
    }

    /**
     * Static factory taking the same four providers in the same order as the constructor; the two
     * must stay in step when a dependency is added.
     */
    public static MembersInjector<NewstreamFragment> create(Provider<NewstreamAdProvider> newstreamAdProvider, Provider<AdvertConfigurationProvider> advertConfigurationProvider, Provider<FeatureConfigurationProvider> featureConfigurationProvider, Provider<AdvertStatusProvider> advertStatusProvider) {
        return new NewstreamFragment_MembersInjector(newstreamAdProvider, advertConfigurationProvider, featureConfigurationProvider, advertStatusProvider);
    }

    @Override
    public void injectMembers(NewstreamFragment instance) {
        // Rejects a null target before any provider is queried or any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each get() may return a new or a shared instance, depending on how that type is bound.
        instance.adProvider = newstreamAdProvider.get();
        instance.advertConfigurationProvider = advertConfigurationProvider.get();
        instance.featureConfigurationProvider = featureConfigurationProvider.get();
        instance.advertStatusProvider = advertStatusProvider.get();
    }
}
