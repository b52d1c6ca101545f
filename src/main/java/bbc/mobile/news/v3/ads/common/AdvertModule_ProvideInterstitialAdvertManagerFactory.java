/*
 * Obtains InterstitialAdvertManagerInterface objects by calling
 * AdvertModule.provideInterstitialAdvertManager on each get. If that result is null, a
 * NullPointerException carrying the message below is thrown.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertModule_ProvideInterstitialAdvertManagerFactory implements Factory<InterstitialAdvertManagerInterface> {
  private final AdvertModule module;

  public AdvertModule_ProvideInterstitialAdvertManagerFactory(AdvertModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InterstitialAdvertManagerInterface get() {  
    // No caching happens here, so with the module shown, two get calls yield two distinct
    // InterstitialAdvertManager instances.
    return Preconditions.checkNotNull(
        module.provideInterstitialAdvertManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InterstitialAdvertManagerInterface> create(AdvertModule module) {  
    return new AdvertModule_ProvideInterstitialAdvertManagerFactory(module);
  }
}
