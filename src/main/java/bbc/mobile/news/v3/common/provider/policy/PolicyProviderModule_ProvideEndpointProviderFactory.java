/*
 * Builds the EndpointProvider for Dagger. Unlike its sibling factories it holds two Providers, one
 * for the BaseEndpointsConfiguration and one for the PolicyFetcher. get() resolves both on each
 * call and passes them to provideEndpointProvider in that parameter order. A null result fails
 * with a NullPointerException. The class caches nothing, so a repeated get() builds a new provider
 * unless the caller scopes it.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolicyProviderModule_ProvideEndpointProviderFactory implements Factory<EndpointProvider> {
  private final PolicyProviderModule module;

  /**
   * Resolved at each get(), alongside the fetcher.
   */
  private final Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider;

  private final Provider<PolicyFetcher> policyFetcherProvider;

  public PolicyProviderModule_ProvideEndpointProviderFactory(
      PolicyProviderModule module,
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider,
      Provider<PolicyFetcher> policyFetcherProvider) {
    assert module != null;
    this.module = module;
    assert baseEndpointsConfigurationProvider != null;
    this.baseEndpointsConfigurationProvider = baseEndpointsConfigurationProvider;
    assert policyFetcherProvider != null;
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public EndpointProvider get() {
    // The argument order must match the module method signature, configuration first and fetcher
    // second; both types differ, so a swap would fail to compile.
    return Preconditions.checkNotNull(
        module.provideEndpointProvider(baseEndpointsConfigurationProvider.get(), policyFetcherProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same three arguments in the same order as the constructor and simply forwards them.
   */
  public static Factory<EndpointProvider> create(
      PolicyProviderModule module,
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider,
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new PolicyProviderModule_ProvideEndpointProviderFactory(
        module, baseEndpointsConfigurationProvider, policyFetcherProvider);
  }
}
