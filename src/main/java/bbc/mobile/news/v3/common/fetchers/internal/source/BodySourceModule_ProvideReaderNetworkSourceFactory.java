/*
 * Dagger factory for the Reader-returning network source. Each get() takes an OkHttpClientFactory
 * from its provider, hands it to BodySourceModule.provideReaderNetworkSource and returns the
 * result.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class BodySourceModule_ProvideReaderNetworkSourceFactory implements Factory<BodySource<String, Reader>> {
  private final BodySourceModule module;
  private final Provider<OkHttpClientFactory> factoryProvider;

  public BodySourceModule_ProvideReaderNetworkSourceFactory(
      BodySourceModule module, Provider<OkHttpClientFactory> factoryProvider) {  
    // Checked only when assertions are enabled; otherwise a null is stored and fails later.
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override 
  public BodySource<String, Reader> get() {  
    // Rejects a null from the module method with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideReaderNetworkSource(factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BodySource<String, Reader>> create(
      BodySourceModule module, Provider<OkHttpClientFactory> factoryProvider) {  
    return new BodySourceModule_ProvideReaderNetworkSourceFactory(module, factoryProvider);
  }
}
