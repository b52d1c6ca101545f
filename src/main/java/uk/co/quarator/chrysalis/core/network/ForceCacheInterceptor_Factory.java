/*
 * Dagger factory for ForceCacheInterceptor: each get() takes a NetworkUtils from its provider and
 * builds a new interceptor around it.
 */
package uk.co.quarator.chrysalis.core.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.network.utils.NetworkUtils;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForceCacheInterceptor_Factory implements Factory<ForceCacheInterceptor> {
  public final Provider<NetworkUtils> networkUtilsProvider;

  public ForceCacheInterceptor_Factory(Provider<NetworkUtils> networkUtilsProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public ForceCacheInterceptor get() {
    // The NetworkUtils stays fixed for the interceptor's life, while the online check itself runs
    // again on every intercepted request.
    return newInstance(networkUtilsProvider.get());
  }

  public static ForceCacheInterceptor_Factory create(Provider<NetworkUtils> networkUtilsProvider) {
    return new ForceCacheInterceptor_Factory(networkUtilsProvider);
  }

  // Builds the interceptor directly from a NetworkUtils, with no provider involved.
  public static ForceCacheInterceptor newInstance(NetworkUtils networkUtils) {
    return new ForceCacheInterceptor(networkUtils);
  }
}
