/*
 * Supplies the cached region fetcher binding. It hands a cache and an uncached region fetcher,
 * each taken from its own provider, to LocalNewsModule.provideLocalNewsCachedFetcher.
 */
package bbc.mobile.news.v3.common.local;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.model.app.LocalNewsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class LocalNewsModule_ProvideLocalNewsCachedFetcherFactory implements Factory<Fetcher<Location, List<LocalNewsModel>>> {
  private final LocalNewsModule module;
  private final Provider<Cache<Location, List<LocalNewsModel>>> cacheProvider;
  private final Provider<Fetcher<Location, List<LocalNewsModel>>> fetcherProvider;

  /**
   * The null checks here are asserts, active only when assertions are enabled at runtime.
   */
  public LocalNewsModule_ProvideLocalNewsCachedFetcherFactory(LocalNewsModule module, Provider<Cache<Location, List<LocalNewsModel>>> cacheProvider, Provider<Fetcher<Location, List<LocalNewsModel>>> fetcherProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert fetcherProvider != null;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public Fetcher<Location, List<LocalNewsModel>> get() {
    Fetcher<Location, List<LocalNewsModel>> provided = module.provideLocalNewsCachedFetcher(cacheProvider.get(), fetcherProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, taking the same module and providers.
   */
  public static Factory<Fetcher<Location, List<LocalNewsModel>>> create(LocalNewsModule module, Provider<Cache<Location, List<LocalNewsModel>>> cacheProvider, Provider<Fetcher<Location, List<LocalNewsModel>>> fetcherProvider) {
    return new LocalNewsModule_ProvideLocalNewsCachedFetcherFactory(module, cacheProvider, fetcherProvider);
  }
}
