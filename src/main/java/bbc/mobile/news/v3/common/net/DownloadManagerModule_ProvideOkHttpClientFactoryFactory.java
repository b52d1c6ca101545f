/*
 * Dagger factory that builds an OkHttpClientFactory. Each get pulls a Context and a
 * CommonNetworkUtil from their providers and passes them to
 * DownloadManagerModule.provideOkHttpClientFactory. The factory itself stores nothing, so get
 * calls the module method every time.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;

import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadManagerModule_ProvideOkHttpClientFactoryFactory implements Factory<OkHttpClientFactory> {
  private final DownloadManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CommonNetworkUtil> commonNetworkUtilProvider;

  public DownloadManagerModule_ProvideOkHttpClientFactoryFactory(
      DownloadManagerModule module,
      Provider<Context> contextProvider,
      Provider<CommonNetworkUtil> commonNetworkUtilProvider) {  
    // These asserts only run with assertions enabled, so a null provider may otherwise be stored
    // and fail on first get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commonNetworkUtilProvider != null;
    this.commonNetworkUtilProvider = commonNetworkUtilProvider;
  }

  @Override
  public OkHttpClientFactory get() {  
    // Throws with this message if the module returns null, since the provides method is not
    // @Nullable.
    return Preconditions.checkNotNull(
        module.provideOkHttpClientFactory(contextProvider.get(), commonNetworkUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<OkHttpClientFactory> create(
      DownloadManagerModule module,
      Provider<Context> contextProvider,
      Provider<CommonNetworkUtil> commonNetworkUtilProvider) {  
    return new DownloadManagerModule_ProvideOkHttpClientFactoryFactory(module, contextProvider, commonNetworkUtilProvider);
  }
}
