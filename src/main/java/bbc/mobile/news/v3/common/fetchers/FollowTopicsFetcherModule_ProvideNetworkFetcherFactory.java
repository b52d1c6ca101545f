/*
 * Dagger factory for the follow-topics network Fetcher. On each get() it asks three providers for
 * an EndpointProvider, a Reader body source and an extractor, in that order. It hands them to the
 * module's provideNetworkFetcher. Because it keeps nothing between calls and the binding is
 * unscoped, each get() yields a new fetcher chain with a new cache.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class FollowTopicsFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<String, FollowingJsonModel>> {
  private final FollowTopicsFetcherModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<BodySource<String, Reader>> sourceProvider;
  private final Provider<Extractor<FollowingJsonModel>> extractorProvider;

  public FollowTopicsFetcherModule_ProvideNetworkFetcherFactory(FollowTopicsFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<FollowingJsonModel>> extractorProvider) {
    // Each assert is evaluated only with assertions enabled. A null provider passed without them
    // is stored and fails at get() instead.
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert extractorProvider != null;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public Fetcher<String, FollowingJsonModel> get() {
    // The source provider is injected under the "search" name in the module, so this provider has
    // to supply that named binding.
    Fetcher<String, FollowingJsonModel> provided = module.provideNetworkFetcher(endpointProvider.get(), sourceProvider.get(), extractorProvider.get());
    // checkNotNull throws a NullPointerException with this message when provideNetworkFetcher
    // returns null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method with the same parameters as the constructor, which it calls directly.
   */
  public static Factory<Fetcher<String, FollowingJsonModel>> create(FollowTopicsFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<String, Reader>> sourceProvider, Provider<Extractor<FollowingJsonModel>> extractorProvider) {
    return new FollowTopicsFetcherModule_ProvideNetworkFetcherFactory(module, endpointProvider, sourceProvider, extractorProvider);
  }
}
