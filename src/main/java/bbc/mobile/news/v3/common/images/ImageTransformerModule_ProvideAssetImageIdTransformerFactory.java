/*
 * Adapts the module's asset transformer method to a Factory. Each get() pulls the current context
 * from its provider and calls the module again, so every call builds a new transformer. A null
 * result is rejected with a NullPointerException carrying the message below.
 */
package bbc.mobile.news.v3.common.images;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageTransformerModule_ProvideAssetImageIdTransformerFactory implements Factory<AssetImageIdTransformer> {
  private final ImageTransformerModule module;
  private final Provider<Context> contextProvider;

  public ImageTransformerModule_ProvideAssetImageIdTransformerFactory(
      ImageTransformerModule module, Provider<Context> contextProvider) {
    // These asserts only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetImageIdTransformer get() {
    return Preconditions.checkNotNull(
        module.provideAssetImageIdTransformer(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetImageIdTransformer> create(
      ImageTransformerModule module, Provider<Context> contextProvider) {
    return new ImageTransformerModule_ProvideAssetImageIdTransformerFactory(module, contextProvider);
  }
}
