/*
 * Factory that gets a PolicyFetcher from its provider and has the module wrap it in a new
 * PolicyChangeNotifier on every get. The fetcher is requested again for each call, and a null
 * notifier from the module becomes an exception rather than a null result.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_ProvidePolicyChangeNotifierFactory implements Factory<PolicyChangeNotifier> {
  private final BaseModule module;

  private final Provider<PolicyFetcher> policyFetcherProvider;

  public BaseModule_ProvidePolicyChangeNotifierFactory(
      BaseModule module, Provider<PolicyFetcher> policyFetcherProvider) {  
    assert module != null;
    this.module = module;
    assert policyFetcherProvider != null;
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public PolicyChangeNotifier get() {  
    // The fetcher is resolved first and handed to the module, which constructs the notifier around
    // it.
    return Preconditions.checkNotNull(
        module.providePolicyChangeNotifier(policyFetcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PolicyChangeNotifier> create(
      BaseModule module, Provider<PolicyFetcher> policyFetcherProvider) {
    return new BaseModule_ProvidePolicyChangeNotifierFactory(module, policyFetcherProvider);
  }
}
