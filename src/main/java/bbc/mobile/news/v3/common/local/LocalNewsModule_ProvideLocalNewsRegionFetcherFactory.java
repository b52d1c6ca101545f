/*
 * Supplies the uncached region fetcher binding. get passes a coordinate locator fetcher and a
 * string-keyed region locator fetcher to LocalNewsModule.provideLocalNewsRegionFetcher, which
 * wraps them in a LocalNewsRegionFetcher.
 */
package bbc.mobile.news.v3.common.local;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.LocationResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class LocalNewsModule_ProvideLocalNewsRegionFetcherFactory implements Factory<Fetcher<Location, List<LocalNewsModel>>> {
  private final LocalNewsModule module;
  private final Provider<Fetcher<Location, LocationResults>> locatorFetcherProvider;
  private final Provider<Fetcher<String, LocationResults>> regionLocatorFetcherProvider;

  /**
   * Stores the module and both providers; the asserts guard against nulls only when assertions are
   * enabled.
   */
  public LocalNewsModule_ProvideLocalNewsRegionFetcherFactory(LocalNewsModule module, Provider<Fetcher<Location, LocationResults>> locatorFetcherProvider, Provider<Fetcher<String, LocationResults>> regionLocatorFetcherProvider) {
    assert module != null;
    this.module = module;
    assert locatorFetcherProvider != null;
    this.locatorFetcherProvider = locatorFetcherProvider;
    assert regionLocatorFetcherProvider != null;
    this.regionLocatorFetcherProvider = regionLocatorFetcherProvider;
  }

  @Override
  public Fetcher<Location, List<LocalNewsModel>> get() {
    Fetcher<Location, List<LocalNewsModel>> provided = module.provideLocalNewsRegionFetcher(locatorFetcherProvider.get(), regionLocatorFetcherProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator with the same arguments as the constructor, returning the factory typed as its
   * interface.
   */
  public static Factory<Fetcher<Location, List<LocalNewsModel>>> create(LocalNewsModule module, Provider<Fetcher<Location, LocationResults>> locatorFetcherProvider, Provider<Fetcher<String, LocationResults>> regionLocatorFetcherProvider) {
    return new LocalNewsModule_ProvideLocalNewsRegionFetcherFactory(module, locatorFetcherProvider, regionLocatorFetcherProvider);
  }
}
