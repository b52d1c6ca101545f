/*
 * Builds a ModelToAppCoreMapper for dependency injection. create only stores the two providers;
 * get asks each provider for its value at every call and hands both to newInstance, which calls
 * the constructor, so nothing is resolved before get runs.
 */
package uk.co.quarator.nswapps.presmapping.appcore;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.media.player.MediaPlayerFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelToAppCoreMapper_Factory implements Factory<ModelToAppCoreMapper> {
  public final Provider<Context> androidContextProvider;

  public final Provider<MediaPlayerFactory> mediaPlayerFactoryProvider;

  public ModelToAppCoreMapper_Factory(Provider<Context> androidContextProvider,
      Provider<MediaPlayerFactory> mediaPlayerFactoryProvider) {
    this.androidContextProvider = androidContextProvider;
    this.mediaPlayerFactoryProvider = mediaPlayerFactoryProvider;
  }

  @Override
  public ModelToAppCoreMapper get() {
    // The context comes first and the media player factory second, the order that newInstance and
    // the constructor take.
    return newInstance(androidContextProvider.get(), mediaPlayerFactoryProvider.get());
  }

  public static ModelToAppCoreMapper_Factory create(Provider<Context> androidContextProvider,
      Provider<MediaPlayerFactory> mediaPlayerFactoryProvider) {
    return new ModelToAppCoreMapper_Factory(androidContextProvider, mediaPlayerFactoryProvider);
  }

  public static ModelToAppCoreMapper newInstance(Context androidContext,
      MediaPlayerFactory mediaPlayerFactory) {
    return new ModelToAppCoreMapper(androidContext, mediaPlayerFactory);
  }
}
