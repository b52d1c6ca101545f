/*
 * Produces an ItemFetcher for ItemContent from ItemFetcherModule.provideItemResolver, one of the
 * module's bindings that take the same inputs: an EndpointProvider plus network and asset fetchers
 * of one shared type. Which fetcher plays which role is fixed only by constructor position, and
 * that position is kept unchanged through create and get(). Each get() pulls new values from all
 * three providers before calling the module.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemFetcherModule_ProvideItemResolverFactory
    implements Factory<ItemFetcher<ItemContent>> {
  private final ItemFetcherModule module;

  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<Fetcher<String, ItemContent>> networkFetcher;

  private final Provider<Fetcher<String, ItemContent>> assetFetcher;

  public ItemFetcherModule_ProvideItemResolverFactory(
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
    // If the module returns null, Preconditions throws a NullPointerException with the message
    // given here rather than handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideItemResolver(endpointProvider.get(), networkFetcher.get(), assetFetcher.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemFetcher<ItemContent>> create(
      ItemFetcherModule module,
      Provider<EndpointProvider> endpointProvider,
      Provider<Fetcher<String, ItemContent>> networkFetcherProvider,
      Provider<Fetcher<String, ItemContent>> assetFetcherProvider) {
    return new ItemFetcherModule_ProvideItemResolverFactory(module, endpointProvider, networkFetcherProvider, assetFetcherProvider);
  }
}
