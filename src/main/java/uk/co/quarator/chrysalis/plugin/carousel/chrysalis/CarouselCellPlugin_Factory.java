/*
 * Builds CarouselCellPlugin objects for Dagger from an ImageLoader, a DimensionResolver, a
 * CurrentTime and a TrackingService. On every call, get() asks each of the four providers for a
 * value and passes them to newInstance, so each call constructs a new plugin. create() and the
 * constructor only store the providers.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.plugin.ui.DimensionResolver;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarouselCellPlugin_Factory implements Factory<CarouselCellPlugin> {
  // The four providers are fixed at construction, and get() reads them in the order the plugin's
  // constructor takes its arguments.
  public final Provider<ImageLoader> imageLoaderProvider;

  public final Provider<DimensionResolver> dimensionResolverProvider;

  public final Provider<CurrentTime> currentTimeProvider;

  public final Provider<TrackingService> trackingServiceProvider;

  public CarouselCellPlugin_Factory(Provider<ImageLoader> imageLoaderProvider, Provider<DimensionResolver> dimensionResolverProvider, Provider<CurrentTime> currentTimeProvider, Provider<TrackingService> trackingServiceProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.dimensionResolverProvider = dimensionResolverProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public CarouselCellPlugin get() {
    return newInstance(imageLoaderProvider.get(), dimensionResolverProvider.get(), currentTimeProvider.get(), trackingServiceProvider.get());
  }

  public static CarouselCellPlugin_Factory create(Provider<ImageLoader> imageLoaderProvider, Provider<DimensionResolver> dimensionResolverProvider, Provider<CurrentTime> currentTimeProvider, Provider<TrackingService> trackingServiceProvider) {
    return new CarouselCellPlugin_Factory(imageLoaderProvider, dimensionResolverProvider, currentTimeProvider, trackingServiceProvider);
  }

  // Constructs the plugin directly from values, without providers, for callers that already hold
  // the dependencies.
  public static CarouselCellPlugin newInstance(ImageLoader imageLoader, DimensionResolver dimensionResolver, CurrentTime currentTime, TrackingService trackingService) {
    return new CarouselCellPlugin(imageLoader, dimensionResolver, currentTime, trackingService);
  }
}
