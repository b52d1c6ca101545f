/*
 * Supplies NetworkUtilsL objects to Dagger from a single ConnectivityManager Provider: create or
 * the constructor stores the Provider, and each get() resolves it and passes the result to
 * newInstance.
 */
package uk.co.quarator.chrysalis.core.network.utils;

import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkUtilsL_Factory implements Factory<NetworkUtilsL> {
  public final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkUtilsL_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkUtilsL get() {
    // Each call builds a new NetworkUtilsL; the ConnectivityManager inside it is shared only if
    // the Provider returns the same instance each time.
    return newInstance(connectivityManagerProvider.get());
  }

  public static NetworkUtilsL_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkUtilsL_Factory(connectivityManagerProvider);
  }

  public static NetworkUtilsL newInstance(ConnectivityManager connectivityManager) {
    return new NetworkUtilsL(connectivityManager);
  }
}
