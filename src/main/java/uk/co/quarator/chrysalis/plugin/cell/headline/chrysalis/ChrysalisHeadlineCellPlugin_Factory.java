/*
 * Builds ChrysalisHeadlineCellPlugin objects for Dagger from an ImageLoader, a DimensionResolver,
 * a ReadTimeProvider and an ImageTransformer. On every call, get() asks each provider for a value
 * and passes all four to newInstance, so each call constructs a new plugin. create() and the
 * constructor only store the providers, so nothing is resolved until get() runs.
 */
package uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.util.ReadTimeProvider;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.plugin.ui.DimensionResolver;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChrysalisHeadlineCellPlugin_Factory implements Factory<ChrysalisHeadlineCellPlugin> {
  public final Provider<ImageLoader> imageLoaderProvider;

  public final Provider<DimensionResolver> dimensionResolverProvider;

  public final Provider<ReadTimeProvider> readTimeProviderProvider;

  public final Provider<ImageTransformer> imageTransformerProvider;

  public ChrysalisHeadlineCellPlugin_Factory(Provider<ImageLoader> imageLoaderProvider, Provider<DimensionResolver> dimensionResolverProvider, Provider<ReadTimeProvider> readTimeProviderProvider, Provider<ImageTransformer> imageTransformerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.dimensionResolverProvider = dimensionResolverProvider;
    this.readTimeProviderProvider = readTimeProviderProvider;
    this.imageTransformerProvider = imageTransformerProvider;
  }

  @Override
  public ChrysalisHeadlineCellPlugin get() {
    // The values are fetched in the order the plugin constructor takes them. A change to that
    // constructor means changing this call and newInstance together.
    return newInstance(imageLoaderProvider.get(), dimensionResolverProvider.get(), readTimeProviderProvider.get(), imageTransformerProvider.get());
  }

  public static ChrysalisHeadlineCellPlugin_Factory create(Provider<ImageLoader> imageLoaderProvider, Provider<DimensionResolver> dimensionResolverProvider, Provider<ReadTimeProvider> readTimeProviderProvider, Provider<ImageTransformer> imageTransformerProvider) {
    return new ChrysalisHeadlineCellPlugin_Factory(imageLoaderProvider, dimensionResolverProvider, readTimeProviderProvider, imageTransformerProvider);
  }

  // Constructs the plugin straight from values, for callers that already hold the dependencies.
  public static ChrysalisHeadlineCellPlugin newInstance(ImageLoader imageLoader, DimensionResolver dimensionResolver, ReadTimeProvider readTimeProvider, ImageTransformer imageTransformer) {
    return new ChrysalisHeadlineCellPlugin(imageLoader, dimensionResolver, readTimeProvider, imageTransformer);
  }
}
