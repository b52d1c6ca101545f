/*
 * Embeds a Compose search screen in a fragment and connects it to an activity-scoped
 * SearchViewModel through gateway wrappers, a static holder and a navigation observer.
 * onCreateView first puts the view model in SearchViewModelHolder. It then builds a ComposeView
 * whose SearchScreen shows cold state topics and composes handleNavigation next to it. A result
 * click calls performResolution on the model held by the holder, and each new non-null
 * linkResolver value is mapped to nav directions and navigated to. The audit flag is read once,
 * when the fragment is built, and it controls both step-one tracking and the resourceId navigation
 * argument.
 */
package uk.co.quarator.chrysalis.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.core.bundle.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import searchholder.SearchViewModelHolder
import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.ServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.model.Service
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.search.R
import uk.co.quarator.chrysalis.search.model.ViewContract
import uk.co.quarator.chrysalis.search.network.NewsMonitoringGateway
import uk.co.quarator.chrysalis.search.network.NewsSearchGateway
import uk.co.quarator.chrysalis.search.network.RemoteConfigGateway
import uk.co.quarator.chrysalis.search.ui.adapters.SearchStatsAdapter
import uk.co.quarator.chrysalis.search.ui.compose.ColdStateTopicList
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.nswapps.telemetry.service.MonitoringService
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.search.interactions.SearchActions
import uk.co.quarator.search.models.HostAppConfig
import uk.co.quarator.search.models.Product
import uk.co.quarator.search.models.ResultClickData
import uk.co.quarator.search.ui.SearchScreen
import uk.co.quarator.search.ui.theme.SearchColours
import uk.co.quarator.search.ui.theme.SearchTypography
import uk.co.quarator.search.ui.theme.searchTypographyForFontFamily

/**
 * Fragment hosting the integrated search screen. It provides the search component with the
 * gateways, theme, typography and actions it needs, shows the cold state topics and handles
 * navigation to resolved links.
 */
class IntegratedSearchFragment @Inject constructor(
    @param:Named("Search") private val viewModelFactory: ViewModelFactory,
    @param:Named("Integrated Search") private val directionsMapper: DirectionsMapper,
    private val trackingPresenter: SearchTrackingPresenter,
    optimizely: OptimizelyService,
    private val appConfigUseCase: AppConfigUseCase,
    private val monitoringService: MonitoringService
) : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity that ask for it with an
     * equal factory share this instance; it can only be read once the fragment is attached.
     */
    private val searchViewModel: SearchViewModel by activityViewModels { viewModelFactory }

    /**
     * Lazy so the activity-scoped view model is not read until the gateway is first used during
     * composition, after attachment.
     */
    private val newsSearchGateway by lazy { NewsSearchGateway(searchViewModel) }

    private val newsMonitoringGateway by lazy { NewsMonitoringGateway(monitoringService) }

    private val remoteConfigGateway by lazy { RemoteConfigGateway(searchViewModel) }

    /**
     * Evaluated once in the constructor, so a flag change later does not affect this fragment
     * instance.
     */
    private val searchAuditEnabled = optimizely.isFeatureEnabled(Flag.SearchAudit)

    private val searchStatsAdapter by lazy { SearchStatsAdapter(trackingPresenter) }

    /**
     * Composable because it reads MaterialTheme.typography, so it must be called inside the
     * theme's composition.
     */
    @Composable
    private fun searchScreenTypography(): SearchTypography {
        val firaSansFamily = FontFamily(
            Font(resId = R.font.reith_serif_medium, FontWeight.Medium)
        )
        val baseTypography = searchTypographyForFontFamily(firaSansFamily)
        // Only the headline style is changed: it keeps the single medium-weight family and takes
        // its line height from the current theme's bodyMedium.
        return baseTypography.let {
            it.copy(
                searchResultHeadline = it.searchResultHeadline.copy(
                    fontFamily = firaSansFamily,
                    lineHeight = MaterialTheme.typography.bodyMedium.lineHeight
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reassigned on every view creation; createSearchActions reads the view model from this
        // holder, not from the fragment property.
        SearchViewModelHolder.viewModel = searchViewModel
        return ComposeView(requireContext()).apply {
            // Tied to the fragment's view lifecycle, so the composition is disposed when this view
            // is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // ServiceTheme.extendedColors used for the colours below resolves against this
                // News theme, so the SearchScreen call must stay inside it.
                ApplyServiceTheme(Service.News) {
                    SearchScreen(
                        searchHint = getString(R.string.news_search_hint),
                        searchGateway = newsSearchGateway,
                        configGateway = remoteConfigGateway,
                        hostAppConfig = hostAppConfig,
                        modifier = Modifier
                            .fillMaxSize()
                            .consumeWindowInsets(WindowInsets.navigationBars),
                        monitoringGateway = newsMonitoringGateway,
                        statsGateway = searchStatsAdapter,
                        colours = SearchColours(
                            textColour = ServiceTheme.extendedColors.navigationColors.text,
                            searchBackgroundColour = ServiceTheme.extendedColors.navigationColors.container,
                            blurBackgroundColour = null
                        ),
                        typography = searchScreenTypography(),
                        actions = createSearchActions()
                    ) {
                        renderColdState()
                    }
                    // Composed with the screen so linkResolver is collected for as long as this
                    // content is shown.
                    handleNavigation()
                }
            }
        }.also {
            // Runs once per view creation, not on recomposition.
            if (searchAuditEnabled) {
                trackingPresenter.trackUserSearchStep1()
            }
        }
    }

    /**
     * The default view model comes from the composition's LocalViewModelStoreOwner, not from the
     * activity-scoped property above.
     */
    @Composable
    private fun renderColdState(
        viewModel: SearchViewModel = viewModel(factory = viewModelFactory)
    ) {
        val coldTopicsState = viewModel.coldState.observeAsState()

        // Keyed on Unit, so the fetch runs once each time this enters composition, which means
        // once per view creation rather than on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.fetchColdStateTopics()
        }

        // A null state, or any state other than Fetched, renders nothing.
        coldTopicsState.value.let { coldTopicsState ->
        when (coldTopicsState) {
                is ViewContract.Fetched -> {
                    val coldStateResponse = coldTopicsState.coldStateResponse
                    val isDarkTheme = isSystemInDarkTheme()
                    ColdStateTopicList(
                        isDarkTheme = isDarkTheme,
                        coldStateTopics = coldStateResponse,
                        onTopicSearch = { },
                        onTopicSelection = { topicLink: Link -> navigateToTopic(topicLink) }
                    )
                }
                else -> {}
            }
        }
    }

    @Composable
    @Suppress("ktlint:standard:max-line-length")
    private fun handleNavigation() {
        val searchViewModel = searchViewModel
        // The LaunchedEffect below restarts whenever this value changes, so each distinct link is
        // handled once.
        val navigateToTopicLink by searchViewModel.linkResolver.collectAsState()
        LaunchedEffect(navigateToTopicLink) {
            navigateToTopicLink?.let { navigationData ->
                val mappedDirections =
                    directionsMapper.mapRubikLink(navigationData.link)
                // If mapRubikLink returns null, nothing is navigated and resetNavigationState is
                // not called.
                mappedDirections?.also {
                    // Audit argument first, then the directions' arguments through putAll, so a
                    // directions argument also named "resourceId" replaces the identifier.
                    val bundle = if (searchAuditEnabled) {
                        bundleOf("resourceId" to navigationData.identifier)
                    } else {
                        Bundle()
                    }
                    bundle.putAll(mappedDirections.navDirections.arguments)
                    // Navigates by action id with the merged bundle rather than by the
                    // NavDirections object, so that the extra argument is carried.
                    findNavController().navigate(mappedDirections.navDirections.actionId, bundle)
                    searchViewModel.resetNavigationState()
                }
            }
        }
    }

    /**
     * Cold state topic taps skip the view model's resolution step and navigate with only the
     * mapped directions, with no resourceId; an unmappable link does nothing.
     */
    private fun navigateToTopic(topicLink: Link) {
        val mappedDirections = directionsMapper.mapRubikLink(topicLink)
        mappedDirections?.also {
            findNavController().navigate(it.navDirections)
        }
    }

    /**
     * Getter, so every access builds a new HostAppConfig from the current appConfig values;
     * shouldForceWebResults takes the integration-enabled flag.
     */
    val hostAppConfig: HostAppConfig
        get() = HostAppConfig(
            product = Product.NEWS,
            configUrl = appConfigUseCase.appConfig.newsSearchIntegrationConfigUrl,
            shouldForceWebResults = appConfigUseCase.appConfig.newsSearchIntegrationEnabled
        )

    fun createSearchActions(): SearchActions = object : SearchActions {
            override fun onClickSearchResult(resultClickData: ResultClickData) {
                // Safe call: if the holder has no view model, the click is ignored.
                SearchViewModelHolder.viewModel?.performResolution(resultClickData)
            }
        }
}
