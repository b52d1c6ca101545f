/*
 * Dagger factory for the network string source. Each get() takes an OkHttpClientFactory from its
 * provider and passes it to BodySourceModule.provideNetworkSource, so a new StringFromNetwork is
 * built per call.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BodySourceModule_ProvideNetworkSourceFactory implements Factory<BodySource<String, String>> {
  private final BodySourceModule module;
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  public BodySourceModule_ProvideNetworkSourceFactory(
      BodySourceModule module, Provider<OkHttpClientFactory> httpClientFactoryProvider) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert httpClientFactoryProvider != null;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  @Override 
  public BodySource<String, String> get() {  
    // A null from provideNetworkSource throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.provideNetworkSource(httpClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<BodySource<String, String>> create(
      BodySourceModule module, Provider<OkHttpClientFactory> httpClientFactoryProvider) {  
    return new BodySourceModule_ProvideNetworkSourceFactory(module, httpClientFactoryProvider);
  }
}
