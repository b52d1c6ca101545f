/*
 * Builds a Fetcher from String keys to ItemContent by handing a String body source and an
 * ItemContent extractor to ItemFetcherModule.provideAssetFetcher. The module and both providers
 * are fixed at construction. Every get() asks each provider again, so whether instances are shared
 * depends on how those providers are bound.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemFetcherModule_ProvideAssetFetcherFactory
    implements Factory<Fetcher<String, ItemContent>> {
  private final ItemFetcherModule module;

  private final Provider<BodySource<String, String>> sourceProvider;

  private final Provider<Extractor<ItemContent>> extractorProvider;

  public ItemFetcherModule_ProvideAssetFetcherFactory(
      ItemFetcherModule module,
      Provider<BodySource<String, String>> sourceProvider,
      Provider<Extractor<ItemContent>> extractorProvider) {
    // These null checks run only when assertions are enabled in the JVM.
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert extractorProvider != null;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public Fetcher<String, ItemContent> get() {
    // A null result from the module throws a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideAssetFetcher(sourceProvider.get(), extractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fetcher<String, ItemContent>> create(
      ItemFetcherModule module,
      Provider<BodySource<String, String>> sourceProvider,
      Provider<Extractor<ItemContent>> extractorProvider) {
    return new ItemFetcherModule_ProvideAssetFetcherFactory(module, sourceProvider, extractorProvider);
  }
}
