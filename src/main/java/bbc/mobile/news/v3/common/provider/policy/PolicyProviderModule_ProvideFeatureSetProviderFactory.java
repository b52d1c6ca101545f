/*
 * Builds the FeatureSetProvider for Dagger. get() takes a PolicyFetcher from its Provider at call
 * time and passes it to the module's provideFeatureSetProvider, which returns the package-private
 * PolicyFeatureSetProvider. A null return is rejected. This class keeps no instance.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolicyProviderModule_ProvideFeatureSetProviderFactory implements Factory<FeatureSetProvider> {
  private final PolicyProviderModule module;

  private final Provider<PolicyFetcher> policyFetcherProvider;

  public PolicyProviderModule_ProvideFeatureSetProviderFactory(
      PolicyProviderModule module,
      Provider<PolicyFetcher> policyFetcherProvider) {
    assert module != null;
    this.module = module;
    assert policyFetcherProvider != null;
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public FeatureSetProvider get() {
    // A null result would throw NullPointerException here rather than reach code that injects
    // FeatureSetProvider.
    return Preconditions.checkNotNull(
        module.provideFeatureSetProvider(policyFetcherProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory matching the constructor's parameters.
   */
  public static Factory<FeatureSetProvider> create(
      PolicyProviderModule module,
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new PolicyProviderModule_ProvideFeatureSetProviderFactory(module, policyFetcherProvider);
  }
}
