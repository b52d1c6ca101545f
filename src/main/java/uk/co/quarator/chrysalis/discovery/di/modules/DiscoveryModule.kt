/*
 * Supplies three use cases to the Dagger graph by calling their constructors with injected
 * dependencies, and through its includes it also brings in the view-model bindings and the
 * fragment map from FragmentModule. The module holds no state, and since no provider carries a
 * scope annotation, each request builds a fresh instance.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import dagger.Module
import dagger.Provides
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.discovery.usecase.OptimizelyFlagUseCase
import uk.co.quarator.chrysalis.discovery.usecase.OptimizelyFlagUseCaseImpl
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.nswapps.telemetry.service.MonitoringService

@Module(
    includes = [
        ViewModelModule::class,
        FragmentModule::class
    ]
)
object DiscoveryModule {

    @Provides
    fun provideCheckCompatibilityUseCase(
        appConfigUseCase: AppConfigUseCase,
        appInfo: AppInfo,
        preferencesRepository: PreferencesRepository
    ): CheckCompatibilityUseCase {
        return CheckCompatibilityUseCase(
            appConfigUseCase,
            appInfo,
            preferencesRepository
        )
    }

    @Provides
    fun provideGetEndpointUseCase(
        appConfigUseCase: AppConfigUseCase,
        appFlavour: AppFlavour,
        preferencesRepository: PreferencesRepository
    ): GetEndpointUseCase {
        // The constructor takes its arguments in a different order from this method's parameters:
        // preferences first, then flavour, then config.
        return GetEndpointUseCase(preferencesRepository, appFlavour, appConfigUseCase)
    }

    @Provides
    fun provideOptimizelyFlagUseCase(
        preferencesRepository: PreferencesRepository,
        optimizelyService: OptimizelyService,
        monitoringService: MonitoringService
    ): OptimizelyFlagUseCase {
        // Anything that asks for the interface receives the Impl, built from preferences together
        // with the Optimizely and monitoring services.
        return OptimizelyFlagUseCaseImpl(preferencesRepository, optimizelyService, monitoringService)
    }
}
