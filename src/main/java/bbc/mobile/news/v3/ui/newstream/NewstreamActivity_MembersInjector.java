/*
 * Fills NewstreamActivity's two @Inject fields from Dagger providers. The constructor only stores
 * the providers. Each injectMembers call asks both providers for a value, so whether the activity
 * gets a shared or a fresh instance depends on how each one is bound.
 */
package bbc.mobile.news.v3.ui.newstream;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewstreamActivity_MembersInjector
        implements MembersInjector<NewstreamActivity> {

    private final Provider<VariantTestingManager> variantTestingManagerProvider;
    private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

    public NewstreamActivity_MembersInjector(Provider<VariantTestingManager> mVariantTestingManagerProvider, Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null provider
        // surfaces as an NPE inside injectMembers.
        assert mVariantTestingManagerProvider != null;
        variantTestingManagerProvider = mVariantTestingManagerProvider;
        assert mFeatureConfigurationProvider != null;
        featureConfigurationProvider = mFeatureConfigurationProvider;
    }

    public static MembersInjector<NewstreamActivity> create(Provider<VariantTestingManager> variantTestingManager, Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider) {
        return new NewstreamActivity_MembersInjector(variantTestingManager, mFeatureConfigurationProvider);
    }

    @Override
    public void injectMembers(NewstreamActivity instance) {
        // Fails fast with a clear message before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the fields directly, which works because they are package-private and this class
        // sits in the same package.
        instance.variantTestingManager = variantTestingManagerProvider.get();
        instance.featureConfigurationProvider = featureConfigurationProvider.get();
    }

}
