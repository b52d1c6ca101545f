/*
 * Each get call delegates to AdvertModule.provideNewstreamAdProvider and passes the result through
 * a null check that throws NullPointerException. Since the module builds a new object each time,
 * requests never share one instance.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertModule_ProvideNewstreamAdProviderFactory implements Factory<NewstreamAdProvider> {
  private final AdvertModule module;

  public AdvertModule_ProvideNewstreamAdProviderFactory(AdvertModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NewstreamAdProvider get() {  
    // With the module shown, the value is a new NoopNewstreamAdProvider.
    return Preconditions.checkNotNull(
        module.provideNewstreamAdProvider(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewstreamAdProvider> create(AdvertModule module) {  
    return new AdvertModule_ProvideNewstreamAdProviderFactory(module);
  }
}
