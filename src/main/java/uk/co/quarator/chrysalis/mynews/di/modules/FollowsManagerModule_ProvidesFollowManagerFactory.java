/*
 * Adapts FollowsManagerModule.providesFollowManager to Dagger's Factory interface. The factory
 * keeps the app config and UAS client providers. Each get() resolves both and calls the static
 * method, which runs the module function and throws if it returns null, so every call yields a new
 * wrapper.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.uas.follows.FollowsManager;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.uas.UASClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FollowsManagerModule_ProvidesFollowManagerFactory implements Factory<FollowsManager> {
  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<UASClient> uasClientProvider;

  public FollowsManagerModule_ProvidesFollowManagerFactory(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<UASClient> uasClientProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.uasClientProvider = uasClientProvider;
  }

  @Override
  public FollowsManager get() {
    // Resolves both providers on each call, in the order the module function declares its
    // parameters.
    return providesFollowManager(appConfigUseCaseProvider.get(), uasClientProvider.get());
  }

  public static FollowsManagerModule_ProvidesFollowManagerFactory create(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<UASClient> uasClientProvider) {
    return new FollowsManagerModule_ProvidesFollowManagerFactory(appConfigUseCaseProvider, uasClientProvider);
  }

  /**
   * Static entry used by get(); callers that already hold both values can also use it directly.
   */
  public static FollowsManager providesFollowManager(AppConfigUseCase appConfigUseCase, UASClient uasClient) {
    return Preconditions.checkNotNullFromProvides(FollowsManagerModule.INSTANCE.providesFollowManager(appConfigUseCase, uasClient));
  }
}
