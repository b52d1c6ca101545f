/*
 * Builds the AppConfigurationProvider for Dagger. get() resolves a PolicyFetcher through its
 * Provider on each call and hands it to the module's provideAppConfigurationProvider. A null
 * result is turned into a NullPointerException. Each call produces a new object, because this
 * class caches nothing itself.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolicyProviderModule_ProvideAppConfigurationProviderFactory implements Factory<AppConfigurationProvider> {
  private final PolicyProviderModule module;

  private final Provider<PolicyFetcher> policyFetcherProvider;

  public PolicyProviderModule_ProvideAppConfigurationProviderFactory(
      PolicyProviderModule module,
      Provider<PolicyFetcher> policyFetcherProvider) {
    assert module != null;
    this.module = module;
    assert policyFetcherProvider != null;
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public AppConfigurationProvider get() {
    // The fetcher is fetched lazily here, not in the constructor, so the graph can finish wiring
    // before any provider is built.
    return Preconditions.checkNotNull(
        module.provideAppConfigurationProvider(policyFetcherProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returned as the Factory interface type.
   */
  public static Factory<AppConfigurationProvider> create(
      PolicyProviderModule module,
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new PolicyProviderModule_ProvideAppConfigurationProviderFactory(module, policyFetcherProvider);
  }
}
