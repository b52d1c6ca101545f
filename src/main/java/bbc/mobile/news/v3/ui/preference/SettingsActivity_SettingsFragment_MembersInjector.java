/*
 * Sets six dependency fields on a SettingsActivity.SettingsFragment by taking one value from each
 * provider. The providers are captured once, through create or the constructor, and reused for
 * every fragment passed to injectMembers. Each injection calls get on all six again, so whether
 * fragments share instances depends on how each provider was bound. The fields are assigned
 * directly, so they must stay visible from this package.
 */
package bbc.mobile.news.v3.ui.preference;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.MenuStateProvider;
import bbc.mobile.news.v3.common.signin.SignInProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_SettingsFragment_MembersInjector implements MembersInjector<SettingsActivity.SettingsFragment> {
  private final Provider<AppConfigurationProvider> appConfigurationProvider;
  private final Provider<DefaultContentProvider> defaultContentProvider;
  private final Provider<PolicyFetcher> policyFetcherProvider;
  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;
  private final Provider<MenuStateProvider> menuStateProvider;
  private final Provider<SignInProvider> signInProvider;

  public SettingsActivity_SettingsFragment_MembersInjector(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<PolicyFetcher> mPolicyFetcherProvider,
      Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider,
      Provider<MenuStateProvider> mMenuStateProvider,
      Provider<SignInProvider> signInProvider) {  
    // Each assert guards one provider, but only when assertions are enabled at runtime. With them
    // off, a null provider is kept, and the matching get call in injectMembers then throws a
    // NullPointerException.
    assert mAppConfigurationProvider != null;
    this.appConfigurationProvider = mAppConfigurationProvider;
    assert mDefaultContentProvider != null;
    this.defaultContentProvider = mDefaultContentProvider;
    assert mPolicyFetcherProvider != null;
    this.policyFetcherProvider = mPolicyFetcherProvider;
    assert mFeatureConfigurationProvider != null;
    this.featureConfigurationProvider = mFeatureConfigurationProvider;
    assert mMenuStateProvider != null;
    this.menuStateProvider = mMenuStateProvider;
    assert signInProvider != null;
    this.signInProvider = signInProvider;
  }

  public static MembersInjector<SettingsActivity.SettingsFragment> create(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<PolicyFetcher> mPolicyFetcherProvider,
      Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider,
      Provider<MenuStateProvider> mMenuStateProvider,
      Provider<SignInProvider> signInProvider) {  
      return new SettingsActivity_SettingsFragment_MembersInjector(mAppConfigurationProvider, mDefaultContentProvider, mPolicyFetcherProvider, mFeatureConfigurationProvider, mMenuStateProvider, signInProvider);
  }

  @Override
  public void injectMembers(SettingsActivity.SettingsFragment instance) {
    // This check comes before any assignment, so a null fragment fails with this message rather
    // than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The get calls run in field order. If one provider throws, the fields before it are already
    // written and the fields after it stay unset.
    instance.appConfigurationProvider = appConfigurationProvider.get();
    instance.defaultContentProvider = defaultContentProvider.get();
    instance.policyFetcher = policyFetcherProvider.get();
    instance.featureConfigurationProvider = featureConfigurationProvider.get();
    instance.menuStateProvider = menuStateProvider.get();
    instance.signInProvider = signInProvider.get();
  }
}
