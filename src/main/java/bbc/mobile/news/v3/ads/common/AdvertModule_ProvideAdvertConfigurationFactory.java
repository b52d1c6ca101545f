/*
 * Each get asks AdvertModule for a new AdvertConfigurationProvider and throws NullPointerException
 * if it is null. The module reference set at construction is the only state.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertModule_ProvideAdvertConfigurationFactory implements Factory<AdvertConfigurationProvider> {
  private final AdvertModule module;

  public AdvertModule_ProvideAdvertConfigurationFactory(AdvertModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AdvertConfigurationProvider get() {  
    // With the module shown, the result is its anonymous provider, whose reload does nothing, so
    // the object needs no setup call before use.
    return Preconditions.checkNotNull(
        module.provideAdvertConfiguration(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertConfigurationProvider> create(AdvertModule module) {  
    return new AdvertModule_ProvideAdvertConfigurationFactory(module);
  }
}
