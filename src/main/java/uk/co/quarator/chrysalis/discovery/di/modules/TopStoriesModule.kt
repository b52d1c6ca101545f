/*
 * Provides the same three use cases as DiscoveryModule, wired identically, but it includes
 * TopStoriesFragmentModule alongside ViewModelModule instead of FragmentModule. A single component
 * that installed both modules would get duplicate bindings for these return types, which Dagger
 * rejects. The module holds no state and scopes nothing, so each request builds a new instance.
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
        TopStoriesFragmentModule::class,
        ViewModelModule::class
    ]
)
object TopStoriesModule {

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
        // The constructor argument order is preferences, flavour, config, which differs from the
        // order of this method's parameters.
        return GetEndpointUseCase(preferencesRepository, appFlavour, appConfigUseCase)
    }

    @Provides
    fun provideOptimizelyFlagUseCase(
        preferencesRepository: PreferencesRepository,
        optimizelyService: OptimizelyService,
        monitoringService: MonitoringService
    ): OptimizelyFlagUseCase {
        return OptimizelyFlagUseCaseImpl(preferencesRepository, optimizelyService, monitoringService)
    }
}
