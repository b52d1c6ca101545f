/*
 * Produces an ItemFetcher for ItemContent through ItemFetcherModule.provideItemFetcherWithCache.
 * It takes the same three inputs as the plain item fetcher factory: an EndpointProvider, a network
 * fetcher and an asset fetcher. Both fetchers have the type Fetcher<String, ItemContent>, so only
 * argument position separates them, here and in create. All three providers are read afresh on
 * each get(), and the module's result must not be null.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemFetcherModule_ProvideItemFetcherWithCacheFactory
    implements Factory<ItemFetcher<ItemContent>> {
  private final ItemFetcherModule module;

  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<Fetcher<String, ItemContent>> networkFetcher;

  private final Provider<Fetcher<String, ItemContent>> assetFetcher;

  public ItemFetcherModule_ProvideItemFetcherWithCacheFactory(
      ItemFetcherModule module,
      Provider<EndpointProvider> endpointProvider,
      Provider<Fetcher<String, ItemContent>> networkFetcherProvider,
      Provider<Fetcher<String, ItemContent>> assetFetcherProvider) {
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert networkFetcherProvider != null;
    this.networkFetcher = networkFetcherProvider;
    assert assetFetcherProvider != null;
    this.assetFetcher = assetFetcherProvider;
  }

  @Override
  public ItemFetcher<ItemContent> get() {
    // The module's parameters come in the order endpoint, network, asset. A null return becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideItemFetcherWithCache(endpointProvider.get(), networkFetcher.get(), assetFetcher.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemFetcher<ItemContent>> create(
      ItemFetcherModule module,
      Provider<EndpointProvider> endpointProvider,
      Provider<Fetcher<String, ItemContent>> networkFetcherProvider,
      Provider<Fetcher<String, ItemContent>> assetFetcherProvider) {
    return new ItemFetcherModule_ProvideItemFetcherWithCacheFactory(module, endpointProvider, networkFetcherProvider, assetFetcherProvider);
  }
}
