/*
 * Supplies the local-news state fetcher binding. It resolves five providers (a context, a live
 * location fetcher, a cached location fetcher, the cached region fetcher and an item resolver) and
 * passes them in that order to LocalNewsModule.provideLocalNewsState. The two location providers
 * share one type, so the constructor order, not the type, decides which becomes the live fetcher
 * and which the cached one.
 */
package bbc.mobile.news.v3.common.local;

import android.content.Context;
import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class LocalNewsModule_ProvideLocalNewsStateFactory implements Factory<Fetcher<Empty, LocalNewsStateHolder>> {
  private final LocalNewsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Fetcher<Empty, Location>> locationFetcherProvider;
  private final Provider<Fetcher<Empty, Location>> cachedLocationFetcherProvider;
  private final Provider<Fetcher<Location, List<LocalNewsModel>>> cachedLocalNewsRegionFetcherProvider;
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  /**
   * Argument order must match get: swapping the two Fetcher<Empty, Location> providers compiles
   * but would give LocalNewsFetcher the wrong location source. The asserts run only with
   * assertions enabled.
   */
  public LocalNewsModule_ProvideLocalNewsStateFactory(LocalNewsModule module, Provider<Context> contextProvider, Provider<Fetcher<Empty, Location>> locationFetcherProvider, Provider<Fetcher<Empty, Location>> cachedLocationFetcherProvider, Provider<Fetcher<Location, List<LocalNewsModel>>> cachedLocalNewsRegionFetcherProvider, Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationFetcherProvider != null;
    this.locationFetcherProvider = locationFetcherProvider;
    assert cachedLocationFetcherProvider != null;
    this.cachedLocationFetcherProvider = cachedLocationFetcherProvider;
    assert cachedLocalNewsRegionFetcherProvider != null;
    this.cachedLocalNewsRegionFetcherProvider = cachedLocalNewsRegionFetcherProvider;
    assert itemFetcherProvider != null;
    this.itemFetcherProvider = itemFetcherProvider;
  }

  @Override
  public Fetcher<Empty, LocalNewsStateHolder> get() {
    Fetcher<Empty, LocalNewsStateHolder> provided = module.provideLocalNewsState(contextProvider.get(), locationFetcherProvider.get(), cachedLocationFetcherProvider.get(), cachedLocalNewsRegionFetcherProvider.get(), itemFetcherProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, taking the providers in the same order.
   */
  public static Factory<Fetcher<Empty, LocalNewsStateHolder>> create(LocalNewsModule module, Provider<Context> contextProvider, Provider<Fetcher<Empty, Location>> locationFetcherProvider, Provider<Fetcher<Empty, Location>> cachedLocationFetcherProvider, Provider<Fetcher<Location, List<LocalNewsModel>>> cachedLocalNewsRegionFetcherProvider, Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
    return new LocalNewsModule_ProvideLocalNewsStateFactory(module, contextProvider, locationFetcherProvider, cachedLocationFetcherProvider, cachedLocalNewsRegionFetcherProvider, itemFetcherProvider);
  }
}
