/*
 * Factory that Dagger calls to build the ImageConfigurationProvider. Each get() asks its Provider
 * for a PolicyFetcher at that moment, passes it to the module's imageConfigurationProvider method,
 * and rejects a null result. The class stores no instance, so @Singleton scoping has to come from
 * whatever wraps it.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolicyProviderModule_ImageConfigurationProviderFactory implements Factory<ImageConfigurationProvider> {
  private final PolicyProviderModule module;

  private final Provider<PolicyFetcher> policyFetcherProvider;

  public PolicyProviderModule_ImageConfigurationProviderFactory(
      PolicyProviderModule module,
      Provider<PolicyFetcher> policyFetcherProvider) {
    // Java assert statements run only when assertions are enabled in the JVM, so a null argument
    // may otherwise pass through unchecked.
    assert module != null;
    this.module = module;
    assert policyFetcherProvider != null;
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public ImageConfigurationProvider get() {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.imageConfigurationProvider(policyFetcherProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageConfigurationProvider> create(
      PolicyProviderModule module,
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new PolicyProviderModule_ImageConfigurationProviderFactory(module, policyFetcherProvider);
  }
}
