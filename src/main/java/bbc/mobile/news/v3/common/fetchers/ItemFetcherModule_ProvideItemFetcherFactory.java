/*
 * Produces an ItemFetcher for ItemContent by passing an EndpointProvider and two String-keyed
 * ItemContent fetchers, one named network and one named asset, to
 * ItemFetcherModule.provideItemFetcher. The two fetcher providers share one type, so they are told
 * apart only by their order in the constructor and in create. Swapping them compiles but wires the
 * wrong fetcher. Every get() re-queries all three providers.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemFetcherModule_ProvideItemFetcherFactory
    implements Factory<ItemFetcher<ItemContent>> {
  private final ItemFetcherModule module;

  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<Fetcher<String, ItemContent>> networkFetcher;

  private final Provider<Fetcher<String, ItemContent>> assetFetcher;

  public ItemFetcherModule_ProvideItemFetcherFactory(
      ItemFetcherModule module,
      Provider<EndpointProvider> endpointProvider,
      Provider<Fetcher<String, ItemContent>> networkFetcherProvider,
      Provider<Fetcher<String, ItemContent>> assetFetcherProvider) {
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert networkFetcherProvider != null;
    // The third argument is the network fetcher and the fourth the asset fetcher, and get() passes
    // them to the module in that same order.
    this.networkFetcher = networkFetcherProvider;
    assert assetFetcherProvider != null;
    this.assetFetcher = assetFetcherProvider;
  }

  @Override
  public ItemFetcher<ItemContent> get() {
    return Preconditions.checkNotNull(
        module.provideItemFetcher(endpointProvider.get(), networkFetcher.get(), assetFetcher.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemFetcher<ItemContent>> create(
      ItemFetcherModule module,
      Provider<EndpointProvider> endpointProvider,
      Provider<Fetcher<String, ItemContent>> networkFetcherProvider,
      Provider<Fetcher<String, ItemContent>> assetFetcherProvider) {
    return new ItemFetcherModule_ProvideItemFetcherFactory(
        module, endpointProvider, networkFetcherProvider, assetFetcherProvider);
  }
}
