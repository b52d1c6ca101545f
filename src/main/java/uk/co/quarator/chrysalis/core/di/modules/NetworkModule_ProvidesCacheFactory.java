/*
 * Creates the OkHttp disk Cache in the File from the cache-file binding, capped at
 * CACHE_SIZE_BYTES: 10 × 1024 × 1024 = 10,485,760 bytes.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import okhttp3.Cache;

/**
 * The scope is metadata only: get() builds a new value through NetworkModule every time, and the
 * component memoizes it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvidesCacheFactory implements Factory<Cache> {
  public final Provider<File> cacheFileProvider;

  public NetworkModule_ProvidesCacheFactory(Provider<File> cacheFileProvider) {
    this.cacheFileProvider = cacheFileProvider;
  }

  @Override
  public Cache get() {
    // Calling get() twice on this factory without the component's scoping would open two Cache
    // objects over one directory, which OkHttp does not support.
    return providesCache(cacheFileProvider.get());
  }

  public static NetworkModule_ProvidesCacheFactory create(Provider<File> cacheFileProvider) {
    return new NetworkModule_ProvidesCacheFactory(cacheFileProvider);
  }

  public static Cache providesCache(File cacheFile) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesCache(cacheFile));
  }
}
