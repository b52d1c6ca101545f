/*
 * Dagger factory for the follow-topics ModelFetcher. Each get() pulls an EndpointProvider and a
 * network Fetcher from their providers and passes both to the module's provideFetcher. It then
 * rejects a null result. The factory stores no result itself, so every get() runs provideFetcher
 * again.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowTopicsFetcherModule_ProvideFetcherFactory implements Factory<ModelFetcher<FollowingJsonModel>> {
  private final FollowTopicsFetcherModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<Fetcher<String, FollowingJsonModel>> networkFetcherProvider;

  public FollowTopicsFetcherModule_ProvideFetcherFactory(FollowTopicsFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<Fetcher<String, FollowingJsonModel>> networkFetcherProvider) {
    // The asserts are checked only when assertions are enabled. Otherwise null providers are kept
    // and surface as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert networkFetcherProvider != null;
    this.networkFetcherProvider = networkFetcherProvider;
  }

  @Override
  public ModelFetcher<FollowingJsonModel> get() {
    // Both providers are asked before the module method runs, so the network fetcher is obtained
    // anew on each get().
    ModelFetcher<FollowingJsonModel> provided = module.provideFetcher(endpointProvider.get(), networkFetcherProvider.get());
    // A null from provideFetcher becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that calls the constructor with the same three arguments.
   */
  public static Factory<ModelFetcher<FollowingJsonModel>> create(FollowTopicsFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<Fetcher<String, FollowingJsonModel>> networkFetcherProvider) {
    return new FollowTopicsFetcherModule_ProvideFetcherFactory(module, endpointProvider, networkFetcherProvider);
  }
}
