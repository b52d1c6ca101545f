/*
 * Fills the injectable fields of a TopLevelActivity from eight Providers held for the lifetime of
 * this injector. The create factory and the constructor take the providers in one fixed order and
 * store each one. injectMembers then calls get() on each provider and writes the result straight
 * into the matching field of the activity. Each injectMembers call asks every provider again, so
 * whether the activity gets a shared or a fresh object depends on how each Provider was bound, not
 * on this class.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.signin.SignInProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopLevelActivity_MembersInjector implements MembersInjector<TopLevelActivity> {
    /**
     * The eight provider fields are final, are set once in the constructor, and are declared in
     * the same order as the constructor parameters.
     */
    private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;
    private final Provider<InterstitialAdvertManagerInterface> advertManagerProvider;
    private final Provider<VariantTestingManager> variantTestingManagerProvider;
    private final Provider<AppConfigurationProvider> appConfigurationProvider;
    private final Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider;
    private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;
    private final Provider<NavigationItemManager> navigationItemManagerProvider;
    private final Provider<SignInProvider> signInProvider;

    /**
     * The parameter order is the contract with create and its callers. Each assert checks for null
     * only when Java assertions are enabled; otherwise a null provider is stored and fails later
     * with a NullPointerException when injectMembers calls get() on it.
     */
    public TopLevelActivity_MembersInjector(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider, Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider, Provider<VariantTestingManager> mVariantTestingManagerProvider, Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<AnalyticsConfigurationProvider> mAnalyticsConfigurationProvider, Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider, Provider<NavigationItemManager> mNavigationItemManagerProvider, Provider<SignInProvider> signInProvider) {
        assert mPolicyChangeNotifierProvider != null;
        this.policyChangeNotifierProvider = mPolicyChangeNotifierProvider;
        assert mAdvertManagerProvider != null;
        this.advertManagerProvider = mAdvertManagerProvider;
        assert mVariantTestingManagerProvider != null;
        this.variantTestingManagerProvider = mVariantTestingManagerProvider;
        assert mAppConfigurationProvider != null;
        this.appConfigurationProvider = mAppConfigurationProvider;
        assert mAnalyticsConfigurationProvider != null;
        this.analyticsConfigurationProvider = mAnalyticsConfigurationProvider;
        assert mFeatureConfigurationProvider != null;
        this.featureConfigurationProvider = mFeatureConfigurationProvider;
        assert mNavigationItemManagerProvider != null;
        this.navigationItemManagerProvider = mNavigationItemManagerProvider;
        assert signInProvider != null;
        this.signInProvider = signInProvider;
    }

    /**
     * Static factory that returns the injector typed as the MembersInjector interface; it passes
     * its arguments through in the same order and adds no checks of its own.
     */
    public static MembersInjector<TopLevelActivity> create(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider, Provider<InterstitialAdvertManagerInterface> mAdvertManagerProvider, Provider<VariantTestingManager> mVariantTestingManagerProvider, Provider<AppConfigurationProvider> mAppConfigurationProvider, Provider<AnalyticsConfigurationProvider> mAnalyticsConfigurationProvider, Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider, Provider<NavigationItemManager> mNavigationItemManagerProvider, Provider<SignInProvider> signInProvider) {
        return new TopLevelActivity_MembersInjector(mPolicyChangeNotifierProvider, mAdvertManagerProvider, mVariantTestingManagerProvider, mAppConfigurationProvider, mAnalyticsConfigurationProvider, mFeatureConfigurationProvider, mNavigationItemManagerProvider, signInProvider);
    }

    @Override
    public void injectMembers(TopLevelActivity instance) {
        // A null target is rejected before any provider is consulted, so no provider's get() runs
        // for a failed call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in declaration order. If one get() throws, the fields assigned
        // before it keep their new values and the later fields stay unchanged. These direct writes
        // need the activity's fields to be non-private and visible from this package.
        instance.policyChangeNotifier = this.policyChangeNotifierProvider.get();
        instance.interstitialAdvertManager = this.advertManagerProvider.get();
        instance.variantTestingManager = this.variantTestingManagerProvider.get();
        instance.appConfigurationProvider = this.appConfigurationProvider.get();
        instance.analyticsConfigurationProvider = this.analyticsConfigurationProvider.get();
        instance.featureConfigurationProvider = this.featureConfigurationProvider.get();
        instance.navigationItemManager = this.navigationItemManagerProvider.get();
        instance.signInProvider = this.signInProvider.get();
    }
}
