/*
 * Builds ProfileRouter from an AppConfigUseCase provider. get() resolves the provider on every
 * call and passes it to newInstance, so each call gives a new router. The router reads appConfig
 * only when a link is followed, so building it reads no configuration.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileRouter_Factory implements Factory<ProfileRouter> {
  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public ProfileRouter_Factory(Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public ProfileRouter get() {
    return newInstance(appConfigUseCaseProvider.get());
  }

  public static ProfileRouter_Factory create(Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new ProfileRouter_Factory(appConfigUseCaseProvider);
  }

  public static ProfileRouter newInstance(AppConfigUseCase appConfigUseCase) {
    return new ProfileRouter(appConfigUseCase);
  }
}
