/*
 * Builds a Fetcher from String to ItemContent through
 * ItemFetcherModule.provideNetworkFetcherWithCache. It uses the same three inputs as the plain
 * network fetcher factory: an EndpointProvider, a Reader-producing body source keyed by String,
 * and the ItemContent extractor. The only difference visible here is which module method get()
 * calls. Construction stores the module and providers, and each get() fetches fresh values from
 * all three before building the fetcher.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class ItemFetcherModule_ProvideNetworkFetcherWithCacheFactory
    implements Factory<Fetcher<String, ItemContent>> {
  private final ItemFetcherModule module;

  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<BodySource<String, Reader>> sourceProvider;

  private final Provider<Extractor<ItemContent>> extractorProvider;

  public ItemFetcherModule_ProvideNetworkFetcherWithCacheFactory(
      ItemFetcherModule module,
      Provider<EndpointProvider> endpointProvider,
      Provider<BodySource<String, Reader>> sourceProvider,
      Provider<Extractor<ItemContent>> extractorProvider) {
    // These assertions guard against null arguments only when the JVM runs with assertions
    // enabled.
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
  public Fetcher<String, ItemContent> get() {
    // A null return from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNetworkFetcherWithCache(
            endpointProvider.get(), sourceProvider.get(), extractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fetcher<String, ItemContent>> create(
      ItemFetcherModule module,
      Provider<EndpointProvider> endpointProvider,
      Provider<BodySource<String, Reader>> sourceProvider,
      Provider<Extractor<ItemContent>> extractorProvider) {
    return new ItemFetcherModule_ProvideNetworkFetcherWithCacheFactory(module, endpointProvider, sourceProvider, extractorProvider);
  }
}
