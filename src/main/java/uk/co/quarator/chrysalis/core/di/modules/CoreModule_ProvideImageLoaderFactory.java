/*
 * Supplies ImageLoader instances by handing the Context from its provider to
 * CoreModule.provideImageLoader. With empty ScopeMetadata the binding is unscoped, so each get
 * asks the module for a loader again.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.imageloader.ImageLoader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  public final Provider<Context> contextProvider;

  public CoreModule_ProvideImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(contextProvider.get());
  }

  // Wraps the Context provider. The static provideImageLoader can also be called directly when a
  // Context is already available.
  public static CoreModule_ProvideImageLoaderFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideImageLoaderFactory(contextProvider);
  }

  public static ImageLoader provideImageLoader(Context context) {
    // A null loader from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideImageLoader(context));
  }
}
