/*
 * Names the directory for the HTTP cache: a subdirectory "http" under the Context's cache
 * directory, which providesCache then takes as its File.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

/**
 * Unscoped: each get() asks the providers again and builds a new value through NetworkModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvidesCacheFileFactory implements Factory<File> {
  public final Provider<Context> contextProvider;

  public NetworkModule_ProvidesCacheFileFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // Only a File path is made; nothing on disk is created here.
    return providesCacheFile(contextProvider.get());
  }

  public static NetworkModule_ProvidesCacheFileFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesCacheFileFactory(contextProvider);
  }

  public static File providesCacheFile(Context context) {
    // The path is rebuilt on every call and stays the same as long as the Context reports the same
    // cache directory.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesCacheFile(context));
  }
}
