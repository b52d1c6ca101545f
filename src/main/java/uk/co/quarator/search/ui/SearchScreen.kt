/*
 * Provides the public search screen composable. It installs the host's typography as a composition
 * local and wraps everything in KoinManager's dependency injection block, which receives the
 * host-supplied gateways, actions and config. It then resolves a ConfigRepository from the current
 * Koin scope, calls its refreshIfCacheExpired whenever hostAppConfig changes, and hands off to
 * SearchView. SearchView obtains a SearchViewModel tied to the nearest ViewModelStoreOwner,
 * collects its four state flows with lifecycle awareness, and feeds them into SearchContent, which
 * picks one body view per SearchUiState under a search bar.
 */
package uk.co.quarator.search.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder
import uk.co.quarator.search.config.ConfigGateway
import uk.co.quarator.search.config.ConfigRepository
import uk.co.quarator.search.interactions.DefaultSearchActions
import uk.co.quarator.search.interactions.SearchActions
import uk.co.quarator.search.models.HostAppConfig
import uk.co.quarator.search.models.SearchResult
import uk.co.quarator.search.monitoring.DefaultMonitoringGateway
import uk.co.quarator.search.monitoring.MonitoringGateway
import uk.co.quarator.search.remote.SearchGateway
import uk.co.quarator.search.services.KoinManager
import uk.co.quarator.search.stats.NullStatsGatewayAdapter
import uk.co.quarator.search.stats.StatsGateway
import uk.co.quarator.search.ui.components.SearchBarComponent
import uk.co.quarator.search.ui.components.SearchTopBar
import uk.co.quarator.search.ui.searchscreenstates.ColdStateView
import uk.co.quarator.search.ui.searchscreenstates.ErrorStateView
import uk.co.quarator.search.ui.searchscreenstates.LoadingStateView
import uk.co.quarator.search.ui.searchscreenstates.ResultsStateView
import uk.co.quarator.search.ui.theme.LocalSearchTypography
import uk.co.quarator.search.ui.theme.SearchColours
import uk.co.quarator.search.ui.theme.SearchTypography
import uk.co.quarator.search.utils.paginator.PaginationState
import uk.co.quarator.viewability.compose.ViewabilityScreenKey
import uk.co.quarator.viewability.core.Event

/**
 * Public entry point: only searchHint, the two gateways and hostAppConfig are required, and every
 * other dependency falls back to a default or a null stats adapter.
 */
@Composable
public fun SearchScreen(
    searchHint: String,
    searchGateway: SearchGateway,
    configGateway: ConfigGateway,
    hostAppConfig: HostAppConfig,
    modifier: Modifier = Modifier,
    monitoringGateway: MonitoringGateway = DefaultMonitoringGateway(),
    statsGateway: StatsGateway = NullStatsGatewayAdapter(),
    colours: SearchColours = defaultColours(),
    typography: SearchTypography = defaultTypography(),
    actions: SearchActions = DefaultSearchActions(),
    content: @Composable () -> Unit = NO_OP_COMPOSABLE
) {
    // Typography is provided before the dependency injection block, so every descendant, including
    // views built through Koin, reads LocalSearchTypography from this value.
    CompositionLocalProvider(LocalSearchTypography provides typography) {
        KoinManager.WithDependencyInjection(
            searchGateway,
            configGateway,
            statsGateway,
            actions,
            hostAppConfig,
            monitoringGateway
        ) {
            // The scope is read inside the injection block so that the lookup below sees the
            // definitions registered from these parameters.
            val scope = currentKoinScope()

            // explicit state reference to the ParametersHolder
            val parametersHolderRef = rememberUpdatedState<(() -> ParametersHolder)?>(null)
            // Keyed on scope, so the repository is fetched once per scope instance rather than on
            // every recomposition; with a null reference the parameters lambda falls back to
            // emptyParametersHolder.
            val configRepository = remember(scope) {
                scope.get<ConfigRepository>(parameters = { parametersHolderRef.value?.invoke() ?: emptyParametersHolder() })
            }
            // Restarts only when hostAppConfig changes by equality and is cancelled when the
            // screen leaves composition, so a recomposition with the same config triggers no new
            // refresh.
            LaunchedEffect(hostAppConfig) { 
                configRepository.refreshIfCacheExpired() 
            }

            SearchView(
                modifier = modifier,
                colours = colours,
                searchHint = searchHint,
                content = content
            )
        }
    }
}

/**
 * Connects the view model's state flows and handlers to the stateless SearchContent; previews and
 * tests can call SearchContent directly with plain values.
 */
@Composable
internal fun SearchView(
    modifier: Modifier = Modifier,
    colours: SearchColours = defaultColours(),
    searchHint: String = "",
    content: @Composable () -> Unit = NO_OP_COMPOSABLE
) {
    // Fails fast rather than letting koinViewModel fail later, so this composable must sit under
    // an activity, fragment or navigation entry that supplies an owner.
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    
    // Scoping to the explicit owner keeps the same view model instance across recompositions and
    // configuration changes for as long as that owner lives.
    val viewModel: SearchViewModel = koinViewModel(
        viewModelStoreOwner = owner
    )
    
    // With the default minimum state these collections pause when the lifecycle drops below
    // STARTED and resume with the latest value.
    val searchText = viewModel.searchText.collectAsStateWithLifecycle()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val viewabilityKey = viewModel.viewabilityKey.collectAsStateWithLifecycle()
    val paginatorState = viewModel.paginatorState.collectAsStateWithLifecycle()

    ViewabilityScreenKey(screenKey = viewabilityKey.value) {
        Column(modifier = modifier) {
            SearchTopBar(
                uiState = uiState.value,
                colours = colours
            )
            // The onNewSearch parameter receives a String, but this lambda ignores it and calls
            // the view model with no argument, while onSearchActiveChange adds searchHint to the
            // flag.
            SearchContent(
                uiState = uiState.value,
                searchText = searchText.value,
                paginationState = paginatorState.value,
                onSearchTextChange = viewModel::onSearchTextChange,
                onNewSearch = { viewModel.onNewSearch() },
                onSearchActiveChange = { active -> viewModel.setSearchActive(active, searchHint) },
                onPaginationSearch = viewModel::onPaginationSearch,
                onClear = viewModel::onClearTapped,
                onBack = viewModel::onBackPressed,
                searchHint = searchHint,
                onResultClick = viewModel::onItemSelected,
                onViewability = viewModel::onViewabilityEvent,
                content = content
            )
        }
    }
}

/**
 * Reads the Material 3 centre-aligned top app bar defaults, so with no host colours the search bar
 * takes the theme's title colour and container colour; it must run during composition.
 */
@Composable
internal fun defaultColours(): SearchColours {
    val topAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors()
    return SearchColours(
        textColour = topAppBarColors.titleContentColor,
        searchBackgroundColour = topAppBarColors.containerColor
    )
}

/**
 * Read-only because it only reads MaterialTheme.typography and emits no UI.
 */
@Composable
@ReadOnlyComposable
internal fun defaultTypography(): SearchTypography =
    SearchTypography(bodyLarge = MaterialTheme.typography.bodyLarge)

/**
 * Stateless layout that renders a search bar above one body view chosen from uiState; every
 * callback defaults to doing nothing, so callers pass only the ones they need.
 */
@SuppressLint("ComposeUnstableCollections")
@Composable
internal fun SearchContent(
    uiState: SearchUiState,
    searchText: String,
    paginationState: PaginationState,
    modifier: Modifier = Modifier,
    onSearchTextChange: (String) -> Unit = {},
    onNewSearch: (String) -> Unit = {},
    onSearchActiveChange: (Boolean) -> Unit = {},
    onPaginationSearch: () -> Unit = {},
    onClear: () -> Unit = {},
    onBack: () -> Unit = {},
    searchHint: String = "",
    onResultClick: (SearchResult) -> Unit = {},
    onViewability: (SearchResult, Event) -> Unit = { _, _ -> },
    content: @Composable () -> Unit = NO_OP_COMPOSABLE
) {
    // The caller's modifier is applied to the inner body Box, not to this outer container, which
    // always fills the available space.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The Scaffold's paddingValues are applied to the body below, so the results do not sit
        // under the search bar.
        Scaffold(
            modifier = Modifier.testTag("SEARCH_SCAFFOLD"),
            topBar = {
            SearchBarComponent(
                uiState = uiState, searchText = searchText,
                onSearchTextChange = onSearchTextChange,
                onNewSearch = onNewSearch, onClear = onClear, onSearchActiveChange = onSearchActiveChange,
                searchHint = searchHint, onBack = onBack)
        }
        ) { paddingValues ->
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.TopStart
            ) {
                // Exhaustive over the four SearchUiState variants: Error passes the current
                // searchText and routes retry to onNewSearch, while Results also receives the
                // separate paginationState so it can request more pages.
                when (uiState) {
                    SearchUiState.Cold ->
                        ColdStateView(content = content)
                    is SearchUiState.Loading -> LoadingStateView()
                    is SearchUiState.Error ->
                                ErrorStateView(
                                    message = uiState.reason,
                                    searchText = searchText,
                                    onRetry = onNewSearch,
                                    onBack = onBack
                                )
                    is SearchUiState.Results ->
                        ResultsStateView(
                            results = uiState.results,
                            onResultClick = onResultClick,
                            onViewability = onViewability,
                            onPaginationSearch = onPaginationSearch,
                            paginationState = paginationState)

                    // The warm state shows no content below the search bar
                    SearchUiState.Warm -> NO_OP_COMPOSABLE
                }
            }
        }
    }
}

/**
 * A single shared empty composable used as the default content slot, so the default is the same
 * lambda instance on every call.
 */
internal val NO_OP_COMPOSABLE: @Composable () -> Unit = { /* no-op */ }
