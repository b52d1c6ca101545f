/*
 * Dagger factory for GetEndpointUseCase, which BuildFeedUrlUseCase_Factory also asks for through
 * its own provider. Each get() takes the preferences repository, the app flavour and the app
 * config use case from their providers, in that order, and constructs a use case from them.
 */
package uk.co.quarator.chrysalis.core.feed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetEndpointUseCase_Factory implements Factory<GetEndpointUseCase> {
  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<AppFlavour> appFlavourProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public GetEndpointUseCase_Factory(Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<AppFlavour> appFlavourProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.appFlavourProvider = appFlavourProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public GetEndpointUseCase get() {
    // Returns a new GetEndpointUseCase on every call; any sharing has to come from the provider
    // that wraps this factory.
    return newInstance(preferencesRepositoryProvider.get(), appFlavourProvider.get(), appConfigUseCaseProvider.get());
  }

  public static GetEndpointUseCase_Factory create(Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<AppFlavour> appFlavourProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    // A new factory per call, unlike the dependency-free factories that return one held instance.
    return new GetEndpointUseCase_Factory(preferencesRepositoryProvider, appFlavourProvider, appConfigUseCaseProvider);
  }

  public static GetEndpointUseCase newInstance(PreferencesRepository preferencesRepository, AppFlavour appFlavour, AppConfigUseCase appConfigUseCase) {
    return new GetEndpointUseCase(preferencesRepository, appFlavour, appConfigUseCase);
  }
}
