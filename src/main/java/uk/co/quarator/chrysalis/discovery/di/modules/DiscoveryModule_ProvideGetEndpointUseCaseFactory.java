/*
 * Supplies a GetEndpointUseCase built by TopStoriesModule's sibling DiscoveryModule.INSTANCE from
 * the app config use case, the app flavour and the preferences repository. The constructor or
 * create stores one provider per dependency. get() resolves all three on every call and routes
 * them through the static provideGetEndpointUseCase. Because the binding carries no scope, this
 * factory keeps no result between calls.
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
public final class DiscoveryModule_ProvideGetEndpointUseCaseFactory implements Factory<GetEndpointUseCase> {
  /**
   * The three providers are stored exactly as passed. Nothing is resolved until get() runs, so
   * building the factory does not construct any dependency.
   */
  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<AppFlavour> appFlavourProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public DiscoveryModule_ProvideGetEndpointUseCaseFactory(
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<AppFlavour> appFlavourProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.appFlavourProvider = appFlavourProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public GetEndpointUseCase get() {
    // Providers are called in argument order: config, then flavour, then preferences. If any of
    // them throws, the module method is not reached.
    return provideGetEndpointUseCase(appConfigUseCaseProvider.get(), appFlavourProvider.get(), preferencesRepositoryProvider.get());
  }

  public static DiscoveryModule_ProvideGetEndpointUseCaseFactory create(
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<AppFlavour> appFlavourProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    // Equivalent to calling the constructor. It creates a new factory on every call instead of
    // sharing one.
    return new DiscoveryModule_ProvideGetEndpointUseCaseFactory(appConfigUseCaseProvider, appFlavourProvider, preferencesRepositoryProvider);
  }

  public static GetEndpointUseCase provideGetEndpointUseCase(AppConfigUseCase appConfigUseCase,
      AppFlavour appFlavour, PreferencesRepository preferencesRepository) {
    // Any null returned by the module is turned into a NullPointerException here instead of being
    // handed to consumers.
    return Preconditions.checkNotNullFromProvides(DiscoveryModule.INSTANCE.provideGetEndpointUseCase(appConfigUseCase, appFlavour, preferencesRepository));
  }
}
