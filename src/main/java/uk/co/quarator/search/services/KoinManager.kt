/*
 * Wraps the search UI in a Koin container of its own, built from the host's gateways and config
 * and closed when the composable leaves the composition. The content resolves ConfigRepository,
 * SearchRepository, StatsReporter, SearchActions and SearchViewModel from it. A change of host
 * config is pushed to the config repository.
 */
package uk.co.quarator.search.services

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import org.koin.compose.KoinIsolatedContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import uk.co.quarator.search.config.ConfigGateway
import uk.co.quarator.search.config.ConfigRepository
import uk.co.quarator.search.config.ConfigRepositoryImpl
import uk.co.quarator.search.config.data.RemoteConfigRetriever
import uk.co.quarator.search.config.data.SearchConfigStorage
import uk.co.quarator.search.data.SearchRepository
import uk.co.quarator.search.data.SearchRepositoryImpl
import uk.co.quarator.search.interactions.SearchActions
import uk.co.quarator.search.models.HostAppConfig
import uk.co.quarator.search.monitoring.MonitoringGateway
import uk.co.quarator.search.remote.SearchGateway
import uk.co.quarator.search.stats.StatsGateway
import uk.co.quarator.search.stats.StatsReporter
import uk.co.quarator.search.ui.SearchViewModel

/**
 * The search library's own dependency graph, built over the host's gateways and settings for as
 * long as the screen is shown, and kept apart from any Koin the host runs.
 */
object KoinManager {

    @Composable
    fun WithDependencyInjection(
        searchGateway: SearchGateway,
        configGateway: ConfigGateway,
        statsGateway: StatsGateway,
        actions: SearchActions,
        hostAppConfig: HostAppConfig,
        monitoringGateway: MonitoringGateway,
        content: @Composable () -> Unit,
    ) {
        val context = LocalContext.current.applicationContext
        // remember has no keys, so the container, and the gateways and actions captured in its
        // definitions, stay those of the first composition. Only a change of hostAppConfig reaches
        // it later, through updateConfig.
        val application = remember {
            koinApplication {
                modules(module {
                    // These are singles, so every lookup in this container shares one
                    // ConfigRepository, and SearchRepositoryImpl's get receives that same
                    // instance.
                    single<ConfigRepository> {
                        ConfigRepositoryImpl(
                            hostAppConfig,
                            RemoteConfigRetriever(configGateway, monitoringGateway),
                            SearchConfigStorage(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)),
                        )
                    }
                    single<SearchRepository> { SearchRepositoryImpl(searchGateway, get(), monitoringGateway) }
                    single { StatsReporter(statsGateway) }
                    single { actions }
                    viewModel { SearchViewModel(get(), get(), get(), get()) }
                })
            }
        }
        // The key is the remembered container, which does not change, so onDispose runs once, when
        // the composable leaves, and closing releases the container's instances.
        DisposableEffect(application) { onDispose { application.close() } }
        // Runs on the first composition and again whenever hostAppConfig changes by equals, as it
        // is a data class.
        LaunchedEffect(hostAppConfig) { application.koin.get<ConfigRepository>().updateConfig(hostAppConfig) }
        KoinIsolatedContext(context = application, content = content)
    }

    private const val PREFERENCES = "search_config"
}
