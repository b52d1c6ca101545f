/*
 * Adapts the module's combined id transformer method to a Factory. Each get() asks the three
 * providers for a Moira, an images and an asset transformer, in that order to match the module's
 * parameters, and then calls the module. The result must be non-null, or Preconditions throws a
 * NullPointerException. The factory holds the providers rather than their values, so nothing is
 * built until get() runs.
 */
package bbc.mobile.news.v3.common.images;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageTransformerModule_ProvideImageIdTransformerFactory implements Factory<ImageIdTransformer> {
  private final ImageTransformerModule module;
  private final Provider<MoiraImageChefIdTransformer> moiraIdTransformerProvider;
  private final Provider<ImagesImageChefIdTransformer> imagesIdTransformerProvider;
  private final Provider<AssetImageIdTransformer> assetImageIdTransformerProvider;

  public ImageTransformerModule_ProvideImageIdTransformerFactory(
      ImageTransformerModule module,
      Provider<MoiraImageChefIdTransformer> moiraIdTransformerProvider,
      Provider<ImagesImageChefIdTransformer> imagesIdTransformerProvider,
      Provider<AssetImageIdTransformer> assetImageIdTransformerProvider) {
    // These null checks only take effect when assertions are enabled. Otherwise a null provider
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert moiraIdTransformerProvider != null;
    this.moiraIdTransformerProvider = moiraIdTransformerProvider;
    assert imagesIdTransformerProvider != null;
    this.imagesIdTransformerProvider = imagesIdTransformerProvider;
    assert assetImageIdTransformerProvider != null;
    this.assetImageIdTransformerProvider = assetImageIdTransformerProvider;
  }

  @Override
  public ImageIdTransformer get() {
    return Preconditions.checkNotNull(
        module.provideImageIdTransformer(moiraIdTransformerProvider.get(), imagesIdTransformerProvider.get(), assetImageIdTransformerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<ImageIdTransformer> create(
      ImageTransformerModule module,
      Provider<MoiraImageChefIdTransformer> moiraIdTransformerProvider,
      Provider<ImagesImageChefIdTransformer> imagesIdTransformerProvider,
      Provider<AssetImageIdTransformer> assetImageIdTransformerProvider) {
    return new ImageTransformerModule_ProvideImageIdTransformerFactory(
        module, moiraIdTransformerProvider, imagesIdTransformerProvider, assetImageIdTransformerProvider);
  }
}
