/*
 * Dagger factory that builds an ImageManager on each get. It draws a Context, an
 * OkHttpClientFactory and an ImageIdTransformer from their providers and passes all three to
 * ImageManagerModule.provideImageManager.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageManagerModule_ProvideImageManagerFactory implements Factory<ImageManager> {
  private final ImageManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  private final Provider<ImageIdTransformer> imageIdTransformerProvider;

  public ImageManagerModule_ProvideImageManagerFactory(
      ImageManagerModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<ImageIdTransformer> imageIdTransformerProvider) {  
    // The asserts take effect only when assertions are enabled; without them, a null provider is
    // stored and get fails later with a NullPointerException.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert httpClientFactoryProvider != null;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    assert imageIdTransformerProvider != null;
    this.imageIdTransformerProvider = imageIdTransformerProvider;
  }

  @Override
  public ImageManager get() {  
    // The providers are read in argument order on every call. checkNotNull throws with this
    // message if the module returns null, because the provides method is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideImageManager(contextProvider.get(), httpClientFactoryProvider.get(), imageIdTransformerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the module and the three providers.
   */
  public static Factory<ImageManager> create(
      ImageManagerModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<ImageIdTransformer> imageIdTransformerProvider) {  
    return new ImageManagerModule_ProvideImageManagerFactory(module, contextProvider, httpClientFactoryProvider, imageIdTransformerProvider);
  }
}
