/*
 * Supplies RefreshUseCase by passing a CurrentTime and an AppConfigUseCase to
 * CoreModule.provideRefreshUseCase. Empty ScopeMetadata makes the binding unscoped. get resolves
 * both providers and calls the module on every call, and the module's result is null-checked
 * before it is returned.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideRefreshUseCaseFactory implements Factory<RefreshUseCase> {
  public final Provider<CurrentTime> currentTimeProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public CoreModule_ProvideRefreshUseCaseFactory(Provider<CurrentTime> currentTimeProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.currentTimeProvider = currentTimeProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public RefreshUseCase get() {
    // currentTimeProvider is resolved before appConfigUseCaseProvider, the same order as the
    // module method's parameters.
    return provideRefreshUseCase(currentTimeProvider.get(), appConfigUseCaseProvider.get());
  }

  public static CoreModule_ProvideRefreshUseCaseFactory create(
      Provider<CurrentTime> currentTimeProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new CoreModule_ProvideRefreshUseCaseFactory(currentTimeProvider, appConfigUseCaseProvider);
  }

  public static RefreshUseCase provideRefreshUseCase(CurrentTime currentTime,
      AppConfigUseCase appConfigUseCase) {
    // A null RefreshUseCase from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideRefreshUseCase(currentTime, appConfigUseCase));
  }
}
