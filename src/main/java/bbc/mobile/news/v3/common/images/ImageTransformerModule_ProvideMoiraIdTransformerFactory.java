/*
 * Adapts the module's Moira transformer method to a Factory. Each get() draws the current endpoint
 * and image configuration objects from their providers and hands them to the module. A null result
 * is rejected with a NullPointerException carrying the message below.
 */
package bbc.mobile.news.v3.common.images;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageTransformerModule_ProvideMoiraIdTransformerFactory implements Factory<MoiraImageChefIdTransformer> {
  private final ImageTransformerModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<ImageConfigurationProvider> imageConfigurationProvider;

  public ImageTransformerModule_ProvideMoiraIdTransformerFactory(
      ImageTransformerModule module,
      Provider<EndpointProvider> endpointProvider,
      Provider<ImageConfigurationProvider> imageConfigurationProvider) {
    // These asserts only run when assertions are enabled, so a null provider would otherwise
    // surface in get().
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert imageConfigurationProvider != null;
    this.imageConfigurationProvider = imageConfigurationProvider;
  }

  @Override
  public MoiraImageChefIdTransformer get() {
    return Preconditions.checkNotNull(
        module.provideMoiraIdTransformer(endpointProvider.get(), imageConfigurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point wrapping the constructor.
   */
  public static Factory<MoiraImageChefIdTransformer> create(
      ImageTransformerModule module,
      Provider<EndpointProvider> endpointProvider,
      Provider<ImageConfigurationProvider> imageConfigurationProvider) {
    return new ImageTransformerModule_ProvideMoiraIdTransformerFactory(
        module, endpointProvider, imageConfigurationProvider);
  }
}
