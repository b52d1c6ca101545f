/*
 * Builds the network Fetcher from String to ItemContent by giving
 * ItemFetcherModule.provideNetworkFetcher an EndpointProvider, a body source that yields a Reader
 * per String key, and the ItemContent extractor. Its body source differs from the asset fetcher
 * factory's, whose source yields String bodies rather than Readers. The extractor provider type is
 * shared between the two. The module and providers are fixed at construction, and every get()
 * reads each provider again.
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

public final class ItemFetcherModule_ProvideNetworkFetcherFactory
    implements Factory<Fetcher<String, ItemContent>> {
  private final ItemFetcherModule module;

  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<BodySource<String, Reader>> sourceProvider;

  private final Provider<Extractor<ItemContent>> extractorProvider;

  public ItemFetcherModule_ProvideNetworkFetcherFactory(
      ItemFetcherModule module,
      Provider<EndpointProvider> endpointProvider,
      Provider<BodySource<String, Reader>> sourceProvider,
      Provider<Extractor<ItemContent>> extractorProvider) {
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
    // Providers are read in the order endpoint, source, extractor, matching the module's
    // parameters. A null fetcher from the module throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNetworkFetcher(
            endpointProvider.get(), sourceProvider.get(), extractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fetcher<String, ItemContent>> create(
      ItemFetcherModule module,
      Provider<EndpointProvider> endpointProvider,
      Provider<BodySource<String, Reader>> sourceProvider,
      Provider<Extractor<ItemContent>> extractorProvider) {
    return new ItemFetcherModule_ProvideNetworkFetcherFactory(
        module, endpointProvider, sourceProvider, extractorProvider);
  }
}
