/*
 * Dagger factory that builds an OkHttpDownloadManager on each get. It takes an OkHttpClientFactory
 * from its provider and passes it to DownloadManagerModule.provideOkHttpDownloadManager.
 */
package bbc.mobile.news.v3.common.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadManagerModule_ProvideOkHttpDownloadManagerFactory implements Factory<OkHttpDownloadManager> {
  private final DownloadManagerModule module;

  private final Provider<OkHttpClientFactory> factoryProvider;

  public DownloadManagerModule_ProvideOkHttpDownloadManagerFactory(
      DownloadManagerModule module,
      Provider<OkHttpClientFactory> factoryProvider) {  
    // The asserts check arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public OkHttpDownloadManager get() {  
    // A null from the module makes checkNotNull throw with this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpDownloadManager(factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<OkHttpDownloadManager> create(
      DownloadManagerModule module,
      Provider<OkHttpClientFactory> factoryProvider) {  
    return new DownloadManagerModule_ProvideOkHttpDownloadManagerFactory(module, factoryProvider);
  }
}
