/*
 * Dagger factory for the asset-backed BodySource. Each get() takes a Context from its provider,
 * passes it to BodySourceModule.provideAssetSource, and rejects a null result.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BodySourceModule_ProvideAssetSourceFactory implements Factory<BodySource<String, String>> {
  private final BodySourceModule module;
  private final Provider<Context> contextProvider;

  public BodySourceModule_ProvideAssetSourceFactory(
      BodySourceModule module, Provider<Context> contextProvider) {  
    // These asserts run only when assertions are enabled; otherwise null arguments are stored as
    // given.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public BodySource<String, String> get() {  
    // Fails with NullPointerException and this message if provideAssetSource returns null.
    return Preconditions.checkNotNull(
        module.provideAssetSource(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BodySource<String, String>> create(
      BodySourceModule module, Provider<Context> contextProvider) {  
    return new BodySourceModule_ProvideAssetSourceFactory(module, contextProvider);
  }
}
