/*
 * Dagger factory for NetworkUtilsM: each get() takes a ConnectivityManager from its provider and
 * wraps it in a new NetworkUtilsM.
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
public final class NetworkUtilsM_Factory implements Factory<NetworkUtilsM> {
  public final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkUtilsM_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkUtilsM get() {
    // NetworkUtilsM keeps no state beyond the manager and queries it on every call, so separate
    // instances built here give the same answers at the same moment.
    return newInstance(connectivityManagerProvider.get());
  }

  public static NetworkUtilsM_Factory create(Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkUtilsM_Factory(connectivityManagerProvider);
  }

  public static NetworkUtilsM newInstance(ConnectivityManager connectivityManager) {
    return new NetworkUtilsM(connectivityManager);
  }
}
