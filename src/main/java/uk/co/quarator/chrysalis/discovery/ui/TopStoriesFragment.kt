/*
 * Hosts the top stories home as a Compose view fed by the activity-scoped DiscoveryViewModel.
 * onCreate starts the feed fetch, and onCreateView wires a news renderer whose events go back to
 * the view model. onViewCreated subscribes to the view model's three outputs: intents to start,
 * navigation directions, and resolved links that open the web page. Those subscriptions end with
 * the view, and onResume passes resume and rating-prompt calls to the view model.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.appcore.renderer.publishing.newsapp.NewsRendererFactory
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.themes.getIndexPageTheme
import uk.co.quarator.chrysalis.core.fragment.TopScrollable
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.discovery.model.ViewContract
import uk.co.quarator.chrysalis.discovery.ui.compose.NewsHomeScreen
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter

/**
 * The home screen of the editions without sign-in: the home feed (the activity's
 * DiscoveryViewModel) drawn by the news renderer, its links followed through the graph, and the
 * account button leading to the settings.
 */
class TopStoriesFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val profileRouter: ProfileRouter,
    preferencesRepository: PreferencesRepository,
    trackingService: TrackingService
) : Fragment(), TopScrollable {

    /**
     * Scoped to the activity, so fragments of that activity share the same DiscoveryViewModel and
     * it survives this fragment's recreation. The factory is used only when no instance exists
     * yet.
     */
    private val viewModel by activityViewModels<DiscoveryViewModel> { viewModelFactory }
    private val disposables = CompositeDisposable()

    override fun smoothScrollToTop() = viewModel.scrollToTop()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view. Returning from the back stack, which
        // recreates only the view, fetches nothing, while a new fragment instance, as after a
        // configuration change, fetches again into the same shared view model.
        viewModel.fetchAppCore()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val renderer = NewsRendererFactory(getIndexPageTheme()).renderer { viewModel.onEvent(it) }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderer.appCoreTheme.Apply {
                    NewsHomeScreen(
                        discoveryViewModel = viewModel,
                        rendererFactory = renderer,
                        onProfileClick = { profileRouter.toSettings(findNavController()) }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected on the view's lifecycle scope, so collection stops with the view.
            // clearIntentEvent runs after every emission, including a null one.
            viewModel.startActivityIntent.collect { intent ->
                intent?.let { startActivity(it) }
                viewModel.clearIntentEvent()
            }
        }
        disposables.add(viewModel.navDirectionsWrapper.subscribe { findNavController().navigate(it.navDirections) })
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is ViewContract.ResolvedLink) {
                findNavController().navigate(TopStoriesFragmentDirections.actionTopStoriesFragmentToWeb(state.url, false))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        viewModel.maybeShowRatingPrompt(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the container usable. After dispose, the next view's
        // subscription added in onViewCreated would be discarded at once.
        disposables.clear()
    }
}
