/*
 * A Dagger factory that builds LocationManagerProvider instances. It stores the module and two
 * dependency providers. On each get it pulls a download manager and an endpoint provider, passes
 * them to the module's provides method, and rejects a null result. Any singleton scoping is
 * applied outside this class.
 */
package bbc.mobile.news.v3.common.location;

import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationManagerModule_ProvideLocationManagerProviderFactory
    implements Factory<LocationManagerProvider> {
  private final LocationManagerModule module;

  private final Provider<OkHttpDownloadManager> downloadManagerProvider;

  private final Provider<EndpointProvider> endpointProvider;

  public LocationManagerModule_ProvideLocationManagerProviderFactory(
      LocationManagerModule module,
      Provider<OkHttpDownloadManager> downloadManagerProvider,
      Provider<EndpointProvider> endpointProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null argument is stored
    // and fails later, inside get.
    assert module != null;
    this.module = module;
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public LocationManagerProvider get() {
    // checkNotNull throws with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideLocationManagerProvider(
            downloadManagerProvider.get(), endpointProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point equivalent to calling the constructor with the same three arguments.
   */
  public static Factory<LocationManagerProvider> create(
      LocationManagerModule module,
      Provider<OkHttpDownloadManager> downloadManagerProvider,
      Provider<EndpointProvider> endpointProvider) {
    return new LocationManagerModule_ProvideLocationManagerProviderFactory(
        module, downloadManagerProvider, endpointProvider);
  }
}
