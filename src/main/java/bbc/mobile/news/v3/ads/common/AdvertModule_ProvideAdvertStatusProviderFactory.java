/*
 * Supplies AdvertStatusProvider objects: get calls AdvertModule.provideAdvertStatusProvider afresh
 * each time and throws NullPointerException on a null result, so each request gets a new instance.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertModule_ProvideAdvertStatusProviderFactory implements Factory<AdvertStatusProvider> {
  private final AdvertModule module;

  public AdvertModule_ProvideAdvertStatusProviderFactory(AdvertModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AdvertStatusProvider get() {  
    // With the module shown, the object returned reports false for every ad flag.
    return Preconditions.checkNotNull(
        module.provideAdvertStatusProvider(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertStatusProvider> create(AdvertModule module) {  
    return new AdvertModule_ProvideAdvertStatusProviderFactory(module);
  }
}
