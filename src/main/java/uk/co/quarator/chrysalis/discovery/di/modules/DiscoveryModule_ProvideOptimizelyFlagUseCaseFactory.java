/*
 * Supplies an OptimizelyFlagUseCase by resolving a preferences repository, an OptimizelyService
 * and a MonitoringService and passing them to DiscoveryModule.INSTANCE. The providers are captured
 * at construction. Each get() call resolves them again and goes through the static
 * provideOptimizelyFlagUseCase, so the module builds a new instance each time unless it caches on
 * its own. A null from the module is rejected before it is returned.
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
public final class DiscoveryModule_ProvideOptimizelyFlagUseCaseFactory implements Factory<OptimizelyFlagUseCase> {
  /**
   * The parameter order here is preferences, Optimizely service, monitoring service. It differs
   * from the other factories, and get() and the static method must keep this same order.
   */
  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<OptimizelyService> optimizelyServiceProvider;

  public final Provider<MonitoringService> monitoringServiceProvider;

  public DiscoveryModule_ProvideOptimizelyFlagUseCaseFactory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
  }

  @Override
  public OptimizelyFlagUseCase get() {
    // Arguments are evaluated left to right: the preferences repository is resolved before the
    // Optimizely and monitoring services. A failure in any provider stops the call before the
    // module runs.
    return provideOptimizelyFlagUseCase(preferencesRepositoryProvider.get(), optimizelyServiceProvider.get(), monitoringServiceProvider.get());
  }

  public static DiscoveryModule_ProvideOptimizelyFlagUseCaseFactory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider) {
    // Returns a new factory on each call. Two create calls with the same providers give two
    // independent factories.
    return new DiscoveryModule_ProvideOptimizelyFlagUseCaseFactory(preferencesRepositoryProvider, optimizelyServiceProvider, monitoringServiceProvider);
  }

  public static OptimizelyFlagUseCase provideOptimizelyFlagUseCase(
      PreferencesRepository preferencesRepository, OptimizelyService optimizelyService,
      MonitoringService monitoringService) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // method either returns a non-null use case or fails.
    return Preconditions.checkNotNullFromProvides(DiscoveryModule.INSTANCE.provideOptimizelyFlagUseCase(preferencesRepository, optimizelyService, monitoringService));
  }
}
