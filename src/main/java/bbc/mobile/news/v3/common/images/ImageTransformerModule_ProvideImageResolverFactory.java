/*
 * Adapts the module's resolver method to a Factory. Each get() draws a context, an asset
 * transformer and a combined id transformer from their providers and passes them to the module,
 * which adds its own network checker. The asset transformer given to the resolver comes from its
 * own provider call. A null result makes Preconditions throw a NullPointerException.
 */
package bbc.mobile.news.v3.common.images;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageTransformerModule_ProvideImageResolverFactory implements Factory<ImageResolver> {
  private final ImageTransformerModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AssetImageIdTransformer> assetImageIdTransformerProvider;
  private final Provider<ImageIdTransformer> imageIdTransformerProvider;

  public ImageTransformerModule_ProvideImageResolverFactory(
      ImageTransformerModule module,
      Provider<Context> contextProvider,
      Provider<AssetImageIdTransformer> assetImageIdTransformerProvider,
      Provider<ImageIdTransformer> imageIdTransformerProvider) {
    // These asserts only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert assetImageIdTransformerProvider != null;
    this.assetImageIdTransformerProvider = assetImageIdTransformerProvider;
    assert imageIdTransformerProvider != null;
    this.imageIdTransformerProvider = imageIdTransformerProvider;
  }

  @Override
  public ImageResolver get() {
    return Preconditions.checkNotNull(
        module.provideImageResolver(contextProvider.get(), assetImageIdTransformerProvider.get(), imageIdTransformerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor with no extra checks.
   */
  public static Factory<ImageResolver> create(
      ImageTransformerModule module,
      Provider<Context> contextProvider,
      Provider<AssetImageIdTransformer> assetImageIdTransformerProvider,
      Provider<ImageIdTransformer> imageIdTransformerProvider) {
    return new ImageTransformerModule_ProvideImageResolverFactory(
        module, contextProvider, assetImageIdTransformerProvider, imageIdTransformerProvider);
  }
}
