/*
 * Supplies the local-news cache binding by calling LocalNewsModule.provideLocalNewsCache with a
 * configuration value taken from its provider.
 */
package bbc.mobile.news.v3.common.local;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.model.app.LocalNewsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class LocalNewsModule_ProvideLocalNewsCacheFactory implements Factory<Cache<Location, List<LocalNewsModel>>> {
  private final LocalNewsModule module;
  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  /**
   * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise
   * nulls are stored and fail later in get.
   */
  public LocalNewsModule_ProvideLocalNewsCacheFactory(LocalNewsModule module, Provider<AppConfigurationProvider> appConfigurationProvider) {
    assert module != null;
    this.module = module;
    assert appConfigurationProvider != null;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public Cache<Location, List<LocalNewsModel>> get() {
    Cache<Location, List<LocalNewsModel>> provided = module.provideLocalNewsCache(appConfigurationProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache<Location, List<LocalNewsModel>>> create(
      LocalNewsModule module, Provider<AppConfigurationProvider> appConfigurationProvider) {
    return new LocalNewsModule_ProvideLocalNewsCacheFactory(module, appConfigurationProvider);
  }
}
