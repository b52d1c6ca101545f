/*
 * Binds NetworkUtils to the NetworkUtilsM instance.
 * NetworkModule.provideNetworkManager$core_release returns its argument unchanged, so this factory
 * only re-exposes, under the NetworkUtils type, whatever the NetworkUtilsM provider gives.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.network.utils.NetworkUtils;
import uk.co.quarator.chrysalis.core.network.utils.NetworkUtilsM;

/**
 * Unscoped: each get() asks the providers again and builds a new value through NetworkModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideNetworkManager$core_releaseFactory implements Factory<NetworkUtils> {
  public final Provider<NetworkUtilsM> networkUtilsProvider;

  public NetworkModule_ProvideNetworkManager$core_releaseFactory(Provider<NetworkUtilsM> networkUtilsProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public NetworkUtils get() {
    // Whether two get() calls return the same object depends only on how NetworkUtilsM is bound,
    // because the module makes no instance of its own.
    return provideNetworkManager$core_release(networkUtilsProvider.get());
  }

  public static NetworkModule_ProvideNetworkManager$core_releaseFactory create(Provider<NetworkUtilsM> networkUtilsProvider) {
    return new NetworkModule_ProvideNetworkManager$core_releaseFactory(networkUtilsProvider);
  }

  public static NetworkUtils provideNetworkManager$core_release(NetworkUtilsM networkUtils) {
    // The module passes its argument straight through, so this check fails only if the
    // NetworkUtilsM provider yields null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkManager$core_release(networkUtils));
  }
}
