/*
 * Makes AdvertModule.provideFragmentAdvertHelper available for injection: the module is stored
 * once, and each get call builds a new helper through it, throwing NullPointerException if null
 * comes back.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertModule_ProvideFragmentAdvertHelperFactory implements Factory<FragmentAdvertHelperInterface> {
  private final AdvertModule module;

  public AdvertModule_ProvideFragmentAdvertHelperFactory(AdvertModule module) {
    // The assert fires only with assertions enabled; otherwise a null module surfaces as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentAdvertHelperInterface get() {  
    return Preconditions.checkNotNull(
        module.provideFragmentAdvertHelper(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentAdvertHelperInterface> create(AdvertModule module) {  
    return new AdvertModule_ProvideFragmentAdvertHelperFactory(module);
  }
}
