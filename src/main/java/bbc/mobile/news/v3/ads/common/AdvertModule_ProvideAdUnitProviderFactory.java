/*
 * Wraps AdvertModule.provideAdUnitProvider so that each get call asks the module for a new
 * AdUnitProvider and rejects a null one with a NullPointerException.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.provider.AdUnitProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertModule_ProvideAdUnitProviderFactory implements Factory<AdUnitProvider> {
  private final AdvertModule module;

  public AdvertModule_ProvideAdUnitProviderFactory(AdvertModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AdUnitProvider get() {  
    return Preconditions.checkNotNull(
        module.provideAdUnitProvider(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<AdUnitProvider> create(AdvertModule module) {  
    return new AdvertModule_ProvideAdUnitProviderFactory(module);
  }
}
