/*
 * Adapts the module's no-argument images transformer method to a Factory. Each get() calls the
 * module again and rejects a null result with a NullPointerException.
 */
package bbc.mobile.news.v3.common.images;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageTransformerModule_ProvideImagesIdTransformerFactory implements Factory<ImagesImageChefIdTransformer> {
  private final ImageTransformerModule module;

  public ImageTransformerModule_ProvideImagesIdTransformerFactory(ImageTransformerModule module) {  
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ImagesImageChefIdTransformer get() {  
    return Preconditions.checkNotNull(
        module.provideImagesIdTransformer(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagesImageChefIdTransformer> create(ImageTransformerModule module) {
    return new ImageTransformerModule_ProvideImagesIdTransformerFactory(module);
  }
}
