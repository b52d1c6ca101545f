/*
 * Supplies a GetEndpointUseCase by sending the app config use case, the app flavour and the
 * preferences repository to TopStoriesModule.INSTANCE. The factory holds one provider per
 * dependency. Each get() call resolves all three and passes them through the static
 * provideGetEndpointUseCase, which callers with ready values can use directly. The binding is
 * unscoped, so the module is consulted again on every request.
 */
package uk.co.quarator.chrysalis.discovery.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TopStoriesModule_ProvideGetEndpointUseCaseFactory implements Factory<GetEndpointUseCase> {
  /**
   * Providers are stored as given. No dependency is built until get() is called.
   */
  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<AppFlavour> appFlavourProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public TopStoriesModule_ProvideGetEndpointUseCaseFactory(
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<AppFlavour> appFlavourProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.appFlavourProvider = appFlavourProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public GetEndpointUseCase get() {
    // The order is config, flavour, preferences, as Java evaluates arguments left to right. If one
    // provider throws, the later ones and the module are skipped.
    return provideGetEndpointUseCase(appConfigUseCaseProvider.get(), appFlavourProvider.get(), preferencesRepositoryProvider.get());
  }

  public static TopStoriesModule_ProvideGetEndpointUseCaseFactory create(
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<AppFlavour> appFlavourProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    // Each call builds a new factory. Nothing is shared between factories made from the same
    // providers.
    return new TopStoriesModule_ProvideGetEndpointUseCaseFactory(appConfigUseCaseProvider, appFlavourProvider, preferencesRepositoryProvider);
  }

  public static GetEndpointUseCase provideGetEndpointUseCase(AppConfigUseCase appConfigUseCase,
      AppFlavour appFlavour, PreferencesRepository preferencesRepository) {
    // Rejects a null from the module with a NullPointerException, so the graph only ever hands out
    // a non-null use case.
    return Preconditions.checkNotNullFromProvides(TopStoriesModule.INSTANCE.provideGetEndpointUseCase(appConfigUseCase, appFlavour, preferencesRepository));
  }
}
