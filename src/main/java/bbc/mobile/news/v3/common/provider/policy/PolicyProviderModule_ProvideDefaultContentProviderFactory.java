/*
 * Builds the DefaultContentProvider for Dagger. On each get() it takes a PolicyFetcher from its
 * Provider, calls the module's provideDefaultContentProvider with it, and checks that the result
 * is not null. No instance is cached here; the caller enforces single creation.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolicyProviderModule_ProvideDefaultContentProviderFactory implements Factory<DefaultContentProvider> {
  private final PolicyProviderModule module;

  private final Provider<PolicyFetcher> policyFetcherProvider;

  public PolicyProviderModule_ProvideDefaultContentProviderFactory(
      PolicyProviderModule module,
      Provider<PolicyFetcher> policyFetcherProvider) {
    assert module != null;
    this.module = module;
    // Only the Provider is stored, so the PolicyFetcher itself is not created until get() runs.
    assert policyFetcherProvider != null;
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public DefaultContentProvider get() {
    // A null return from the module method is reported as a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideDefaultContentProvider(policyFetcherProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultContentProvider> create(
      PolicyProviderModule module,
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new PolicyProviderModule_ProvideDefaultContentProviderFactory(module, policyFetcherProvider);
  }
}
