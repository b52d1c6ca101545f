/*
 * Builds the Extractor for ItemContent by passing the Gson instance from gsonProvider to
 * ItemFetcherModule.provideExtractor. Each get() calls the module again with a fresh
 * gsonProvider.get(), so whether extractors or Gson instances are reused rests on the bindings
 * behind them.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.model.content.ItemContent;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemFetcherModule_ProvideExtractorFactory
    implements Factory<Extractor<ItemContent>> {
  private final ItemFetcherModule module;

  private final Provider<Gson> gsonProvider;

  public ItemFetcherModule_ProvideExtractorFactory(
      ItemFetcherModule module, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Extractor<ItemContent> get() {
    // Rejects a null extractor from the module with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideExtractor(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Extractor<ItemContent>> create(
      ItemFetcherModule module, Provider<Gson> gsonProvider) {
    return new ItemFetcherModule_ProvideExtractorFactory(module, gsonProvider);
  }
}
