/*
 * Supplies the ModelToAppCoreMapper binding declared in GalleryModule. get() resolves the Context
 * and MediaPlayerFactory providers on every call and passes them to provideModelToAppCoreMapper on
 * the module's INSTANCE, the Kotlin object. create wraps given providers, and the static method
 * lets callers pass both values directly.
 */
package uk.co.quarator.chrysalis.gallery.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.media.player.MediaPlayerFactory;
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryModule_ProvideModelToAppCoreMapperFactory implements Factory<ModelToAppCoreMapper> {
  public final Provider<Context> contextProvider;

  public final Provider<MediaPlayerFactory> mediaPlayerFactoryProvider;

  public GalleryModule_ProvideModelToAppCoreMapperFactory(Provider<Context> contextProvider,
      Provider<MediaPlayerFactory> mediaPlayerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.mediaPlayerFactoryProvider = mediaPlayerFactoryProvider;
  }

  @Override
  public ModelToAppCoreMapper get() {
    return provideModelToAppCoreMapper(contextProvider.get(), mediaPlayerFactoryProvider.get());
  }

  public static GalleryModule_ProvideModelToAppCoreMapperFactory create(
      Provider<Context> contextProvider, Provider<MediaPlayerFactory> mediaPlayerFactoryProvider) {
    return new GalleryModule_ProvideModelToAppCoreMapperFactory(contextProvider, mediaPlayerFactoryProvider);
  }

  public static ModelToAppCoreMapper provideModelToAppCoreMapper(Context context,
      MediaPlayerFactory mediaPlayerFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null mapper never enters the graph.
    return Preconditions.checkNotNullFromProvides(GalleryModule.INSTANCE.provideModelToAppCoreMapper(context, mediaPlayerFactory));
  }
}
