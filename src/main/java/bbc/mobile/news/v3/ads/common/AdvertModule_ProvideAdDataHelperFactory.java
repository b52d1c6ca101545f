/*
 * Builds an AdDataHelper on demand by pulling an AdUnitProvider and an AdvertConfigurationProvider
 * from the injected providers and handing them to AdvertModule.provideAdDataHelper. The
 * constructor, or create, stores the module and both providers once, and get repeats the whole
 * lookup each time it is called.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvertModule_ProvideAdDataHelperFactory implements Factory<AdDataHelper> {
  private final AdvertModule module;

  private final Provider<AdUnitProvider> unitProvider;

  private final Provider<AdvertConfigurationProvider> configProvider;

  public AdvertModule_ProvideAdDataHelperFactory(
      AdvertModule module,
      Provider<AdUnitProvider> unitProvider,
      Provider<AdvertConfigurationProvider> configProvider) {
    // These asserts only run when assertions are enabled, so otherwise a null argument surfaces
    // only when get dereferences it.
    assert module != null;
    this.module = module;
    assert unitProvider != null;
    this.unitProvider = unitProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public AdDataHelper get() {  
    // The unit provider is fetched before the config provider, and a null result from the module
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAdDataHelper(unitProvider.get(), configProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdDataHelper> create(
      AdvertModule module,
      Provider<AdUnitProvider> unitProvider,
      Provider<AdvertConfigurationProvider> configProvider) {  
    return new AdvertModule_ProvideAdDataHelperFactory(module, unitProvider, configProvider);
  }
}
