/*
 * Builds the RemoteConfigRepository from the FirebaseRemoteConfig instance and AppInfo by calling
 * CoreModule's provideRemoteConfigRepository. The two inputs are kept as Providers and resolved
 * only when get() runs, so building the factory resolves neither of them.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.nswapps.remoteconfig.news.repository.RemoteConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideRemoteConfigRepositoryFactory implements Factory<RemoteConfigRepository> {
  public final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public final Provider<AppInfo> appInfoProvider;

  public CoreModule_ProvideRemoteConfigRepositoryFactory(Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<AppInfo> appInfoProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public RemoteConfigRepository get() {
    // Remote config is resolved before AppInfo, which matches the module method's parameter order.
    // Each call asks the module for a repository again.
    return provideRemoteConfigRepository(remoteConfigProvider.get(), appInfoProvider.get());
  }

  public static CoreModule_ProvideRemoteConfigRepositoryFactory create(Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<AppInfo> appInfoProvider) {
    return new CoreModule_ProvideRemoteConfigRepositoryFactory(remoteConfigProvider, appInfoProvider);
  }

  public static RemoteConfigRepository provideRemoteConfigRepository(FirebaseRemoteConfig remoteConfig, AppInfo appInfo) {
    // Throws NullPointerException if the module returns null, which keeps a null repository out of
    // the graph.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideRemoteConfigRepository(remoteConfig, appInfo));
  }
}
