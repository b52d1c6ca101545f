/*
 * Builds RefreshUseCaseImpl from a CurrentTime and an AppConfigUseCase, both held as providers
 * until get() runs. get() resolves the CurrentTime first, then the AppConfigUseCase, and passes
 * both to newInstance, which calls the RefreshUseCaseImpl constructor. Every call yields a fresh
 * instance, because no scope is recorded and nothing is kept here.
 */
package uk.co.quarator.chrysalis.core.remoteconfig.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RefreshUseCaseImpl_Factory implements Factory<RefreshUseCaseImpl> {
  public final Provider<CurrentTime> currentTimeProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public RefreshUseCaseImpl_Factory(Provider<CurrentTime> currentTimeProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.currentTimeProvider = currentTimeProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public RefreshUseCaseImpl get() {
    return newInstance(currentTimeProvider.get(), appConfigUseCaseProvider.get());
  }

  public static RefreshUseCaseImpl_Factory create(Provider<CurrentTime> currentTimeProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new RefreshUseCaseImpl_Factory(currentTimeProvider, appConfigUseCaseProvider);
  }

  /**
   * Usable without providers, for example with a fixed CurrentTime supplied directly by the
   * caller.
   */
  public static RefreshUseCaseImpl newInstance(CurrentTime currentTime,
      AppConfigUseCase appConfigUseCase) {
    return new RefreshUseCaseImpl(currentTime, appConfigUseCase);
  }
}
