/*
 * Lets Dagger build the FollowedTopicsContentProvider through MyNewsModule. The factory stores
 * providers for the network service, the experiment-side service and app config. Each get()
 * resolves all three and passes them to the module, whose result is checked for null before it is
 * returned. Every call therefore creates a new FollowedTopicsContentProviderImpl.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.network.NetworkService;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideFollowTopicsContentProviderFactory implements Factory<FollowedTopicsContentProvider> {
  /**
   * Dagger wires this from the NetworkService binding in MyNewsModule, not from a separately built
   * instance.
   */
  public final Provider<NetworkService> networkServiceProvider;

  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public MyNewsModule_ProvideFollowTopicsContentProviderFactory(
      Provider<NetworkService> networkServiceProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public FollowedTopicsContentProvider get() {
    // The argument order follows the module function: network service, then the second service,
    // then app config. Swapping the two services would not compile because their types differ.
    return provideFollowTopicsContentProvider(networkServiceProvider.get(), optimizelyServiceProvider.get(), appConfigUseCaseProvider.get());
  }

  public static MyNewsModule_ProvideFollowTopicsContentProviderFactory create(
      Provider<NetworkService> networkServiceProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    // create() only stores the providers; nothing is resolved until get() runs.
    return new MyNewsModule_ProvideFollowTopicsContentProviderFactory(networkServiceProvider, optimizelyServiceProvider, appConfigUseCaseProvider);
  }

  public static FollowedTopicsContentProvider provideFollowTopicsContentProvider(
      NetworkService networkService, OptimizelyService optimizelyService,
      AppConfigUseCase appConfigUseCase) {
    // Throws NullPointerException if the module returns null; otherwise the value is returned
    // unchanged.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideFollowTopicsContentProvider(networkService, optimizelyService, appConfigUseCase));
  }
}
