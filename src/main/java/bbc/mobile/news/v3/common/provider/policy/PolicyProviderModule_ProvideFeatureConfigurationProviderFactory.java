/*
 * Builds the FeatureConfigurationProvider for Dagger. get() obtains a PolicyFetcher from its
 * Provider when called, passes it to the module's provideFeatureConfigurationProvider, and rejects
 * a null return with a NullPointerException. Nothing is cached, so single-instance behaviour
 * relies on the surrounding scope.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolicyProviderModule_ProvideFeatureConfigurationProviderFactory implements Factory<FeatureConfigurationProvider> {
  private final PolicyProviderModule module;

  private final Provider<PolicyFetcher> policyFetcherProvider;

  public PolicyProviderModule_ProvideFeatureConfigurationProviderFactory(
      PolicyProviderModule module,
      Provider<PolicyFetcher> policyFetcherProvider) {
    assert module != null;
    this.module = module;
    assert policyFetcherProvider != null;
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public FeatureConfigurationProvider get() {
    // The module method is not @Nullable, so a null result is treated as an error rather than
    // passed on to injection sites.
    return Preconditions.checkNotNull(
        module.provideFeatureConfigurationProvider(policyFetcherProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path used in place of calling the constructor directly.
   */
  public static Factory<FeatureConfigurationProvider> create(
      PolicyProviderModule module,
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new PolicyProviderModule_ProvideFeatureConfigurationProviderFactory(module, policyFetcherProvider);
  }
}
