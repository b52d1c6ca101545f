/*
 * Dagger factory that builds a BBCHttpClient. Each get pulls a Context and an OkHttpClientFactory
 * from their providers and passes them to DownloadManagerModule.provideBBCHttpClient. The factory
 * itself stores nothing, so get calls the module method every time.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.quarator.httpclient.BBCHttpClient;

public final class DownloadManagerModule_ProvideBBCHttpClientFactory implements Factory<BBCHttpClient> {
  private final DownloadManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  public DownloadManagerModule_ProvideBBCHttpClientFactory(
      DownloadManagerModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {  
    // Asserts only run when assertions are enabled; otherwise a null argument is stored and fails
    // later in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert okHttpClientFactoryProvider != null;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
  }

  @Override
  public BBCHttpClient get() {  
    // checkNotNull throws with this message if the module returns null, because the provides
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideBBCHttpClient(contextProvider.get(), okHttpClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same three arguments.
   */
  public static Factory<BBCHttpClient> create(
      DownloadManagerModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {  
    return new DownloadManagerModule_ProvideBBCHttpClientFactory(module, contextProvider, okHttpClientFactoryProvider);
  }
}
