/*
 * Exposes MyNewsModule's NetworkService binding to Dagger. The factory keeps the HTTP client
 * provider. Each get() resolves it and wraps the client in a new NetworkServiceImpl, which the
 * static method null-checks before returning.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.network.NetworkService;
import uk.co.quarator.httpclient.BBCHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideNetworkServiceFactory implements Factory<NetworkService> {
  public final Provider<BBCHttpClient> bbcHttpClientProvider;

  public MyNewsModule_ProvideNetworkServiceFactory(Provider<BBCHttpClient> bbcHttpClientProvider) {
    this.bbcHttpClientProvider = bbcHttpClientProvider;
  }

  @Override
  public NetworkService get() {
    // One network service is created per call; nothing is reused between calls.
    return provideNetworkService(bbcHttpClientProvider.get());
  }

  public static MyNewsModule_ProvideNetworkServiceFactory create(Provider<BBCHttpClient> bbcHttpClientProvider) {
    return new MyNewsModule_ProvideNetworkServiceFactory(bbcHttpClientProvider);
  }

  /**
   * Static entry for callers that already hold the HTTP client.
   */
  public static NetworkService provideNetworkService(BBCHttpClient bbcHttpClient) {
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideNetworkService(bbcHttpClient));
  }
}
