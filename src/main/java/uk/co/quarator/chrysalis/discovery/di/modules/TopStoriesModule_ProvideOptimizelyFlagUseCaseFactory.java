/*
 * Supplies an OptimizelyFlagUseCase from TopStoriesModule.INSTANCE, built from a preferences
 * repository, an OptimizelyService and a MonitoringService. Providers captured at construction are
 * resolved anew on each get() call and passed through the static provideOptimizelyFlagUseCase.
 * That method rejects a null result. The class holds no other state and caches nothing, so
 * repeated get() calls give whatever the module returns each time.
 */
package uk.co.quarator.chrysalis.discovery.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.discovery.usecase.OptimizelyFlagUseCase;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TopStoriesModule_ProvideOptimizelyFlagUseCaseFactory implements Factory<OptimizelyFlagUseCase> {
  /**
   * The field and parameter order is preferences, Optimizely service, monitoring service. get()
   * and provideOptimizelyFlagUseCase both depend on that order, so a reorder must change all three
   * places together.
   */
  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<MonitoringService> monitoringServiceProvider;

  public TopStoriesModule_ProvideOptimizelyFlagUseCaseFactory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
  }

  @Override
  public OptimizelyFlagUseCase get() {
    // Arguments are evaluated left to right, so preferences are resolved before the two services.
    // An exception from any provider stops the call before TopStoriesModule is reached.
    return provideOptimizelyFlagUseCase(preferencesRepositoryProvider.get(), optimizelyServiceProvider.get(), monitoringServiceProvider.get());
  }

  public static TopStoriesModule_ProvideOptimizelyFlagUseCaseFactory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider) {
    // A new factory is created on every call, wrapping the three given providers.
    return new TopStoriesModule_ProvideOptimizelyFlagUseCaseFactory(preferencesRepositoryProvider, optimizelyServiceProvider, monitoringServiceProvider);
  }

  public static OptimizelyFlagUseCase provideOptimizelyFlagUseCase(
      PreferencesRepository preferencesRepository, OptimizelyService optimizelyService,
      MonitoringService monitoringService) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so this
    // method returns a non-null use case or throws.
    return Preconditions.checkNotNullFromProvides(TopStoriesModule.INSTANCE.provideOptimizelyFlagUseCase(preferencesRepository, optimizelyService, monitoringService));
  }
}
