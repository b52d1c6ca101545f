/*
 * Hands out AdViewProviderFactory objects by calling AdvertModule.provideAdViewProviderFactory on
 * every get, and fails with NullPointerException if the module returns null.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.ads.widget.AdViewProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertModule_ProvideAdViewProviderFactoryFactory implements Factory<AdViewProviderFactory> {
  private final AdvertModule module;

  public AdvertModule_ProvideAdViewProviderFactoryFactory(AdvertModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AdViewProviderFactory get() {  
    // Only the factory object is checked here, so a null returned later by its getAdViewProvider
    // passes through unchecked.
    return Preconditions.checkNotNull(
        module.provideAdViewProviderFactory(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdViewProviderFactory> create(AdvertModule module) {  
    return new AdvertModule_ProvideAdViewProviderFactoryFactory(module);
  }
}
