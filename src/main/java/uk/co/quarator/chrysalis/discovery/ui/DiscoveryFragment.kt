/*
 * Shows the news home screen as a Compose view and connects it to an activity-scoped
 * DiscoveryViewModel. Interaction events from the renderer go to the view model's onEvent. The
 * view model answers through a flow of intents to start, a flow of the search flag and an Rx
 * stream of navigation directions, all subscribed in onViewCreated. The back-press callback, the
 * sign-in listener and the Rx subscription are released in onDestroyView, so each view creation
 * re-adds them. Signing out opens the splash screen, and a completed token refresh reloads
 * content.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.sign_in.SignInListener
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.appcore.renderer.publishing.newsapp.NewsRendererFactory
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.themes.getIndexPageTheme
import uk.co.quarator.chrysalis.core.BackPressHandlerResult
import uk.co.quarator.chrysalis.core.fragment.TopScrollable
import uk.co.quarator.chrysalis.core.interceptBackButtonPress
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.util.AnalyticsLifecycleOwner
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.discovery.R
import uk.co.quarator.chrysalis.discovery.ui.compose.NewsHomeScreen
import uk.co.quarator.chrysalis.navigation.navigate
import uk.co.quarator.chrysalis.navigation.navigateSafely
import uk.co.quarator.chrysalis.navigation.util.toSharedTransitionPair
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import javax.inject.Inject

class DiscoveryFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val trackingService: TrackingService,
    private val signInProvider: SignInProvider
) :
    Fragment(), OnViewedListener, SignInListener, TopScrollable {

    /**
     * Scoped to the activity, so this instance and the content it fetched outlive this fragment's
     * view and the fragment itself.
     */
    private val viewModel by activityViewModels<DiscoveryViewModel> { viewModelFactory }
    /**
     * Holds the navigation-directions subscription; clear() rather than dispose() keeps it usable
     * when the view is created again.
     */
    private val disposables = CompositeDisposable()
    private lateinit var snackbar: Snackbar

    private val analyticsLifecycleOwner = AnalyticsLifecycleOwner(this)
    /**
     * Null means no callback is registered. It is set in onCreate, then removed and nulled in
     * onDestroyView, so only a recreated view registers a fresh one.
     */
    private var backPressCallback: OnBackPressedCallback? = null

    /**
     * Both scroll variants call the same view model method, so smooth and instant scrolling act
     * the same here.
     */
    override fun smoothScrollToTop() = viewModel.scrollToTop()

    override fun scrollToTop() = viewModel.scrollToTop()

    @Deprecated(message = "Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards visibility to the analytics owner after the framework has recorded it.
        analyticsLifecycleOwner.setUserVisibleHint(isVisibleToUser)
    }

    private fun showUpdatedContentSnackbar(view: View) {
        snackbar = Snackbar.make(view, getString(R.string.updated_content_snackbar_message), Snackbar.LENGTH_LONG)
    }

    override fun onContentViewed(trackers: List<Tracker>) = trackingService.trackPageView(trackers)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so returning from the back stack with a new
        // view does not fetch again.
        viewModel.fetchAppCore()
        Timber.i("Showing AppCore homepage")
        backPressCallback = interceptBackButtonPress { handleBackPress() }
    }

    private fun createComposeView(): ComposeView {
        val theme = getIndexPageTheme()
        // Every user interaction in the rendered content is passed to viewModel.onEvent.
        val renderer = NewsRendererFactory(theme).renderer(
            interactionListener = { interactionEvent ->
                viewModel.onEvent(event = interactionEvent)
            }
        )
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, matching
            // onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderer.appCoreTheme.Apply {
                    NewsHomeScreen(
                        discoveryViewModel = viewModel,
                        rendererFactory = renderer,
                        onProfileClick = {
                            findNavController().navigateSafely(
                                R.id.discoveryFragment,
                                DiscoveryFragmentDirections.actionDiscoveryFragmentToProfileGraph()
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * With one or more child back-stack entries it navigates up and asks for the callback to be
     * removed. With zero entries it reports the press as unhandled and keeps the callback, so
     * default back handling runs.
     */
    private fun handleBackPress(): BackPressHandlerResult =
        if (childFragmentManager.backStackEntryCount > 0) {
            findNavController().navigateUp()
            BackPressHandlerResult(isHandled = true, removeCallback = true)
        } else {
            BackPressHandlerResult(isHandled = false, removeCallback = false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showUpdatedContentSnackbar(view)
        if (backPressCallback == null) {
            backPressCallback = interceptBackButtonPress { handleBackPress() }
        }
        // Both collections run in the view lifecycle scope and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.startActivityIntent.collect {
                handleStartActivityIntent(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isNewSearchEnabled.collect {
                handleNewSearchEnabled(it)
            }
        }
        disposables.add(
            viewModel.navDirectionsWrapper
                .subscribe(::navigateToDirections)
        )
        signInProvider.addOnSignInListener(this)
    }

    private fun handleStartActivityIntent(intent: Intent?) {
        intent?.let { startActivity(it) }
        // Runs after every emission, null included, so the view model can drop an intent once this
        // screen has handled it.
        viewModel.clearIntentEvent()
    }

    /**
     * The safe cast makes this a no-op when the host is not a DiscoveryActivity.
     */
    private fun handleNewSearchEnabled(value: Boolean) {
        (activity as? DiscoveryActivity)?.maybeEnableIntegratedSearch(value)
    }

    private fun navigateToDirections(wrapper: DirectionsWrapper) {
        // A shared-element transition is built only when the wrapper carries a view. Otherwise
        // extras stay null and navigation is plain.
        val extras = wrapper.view?.let {
            ActivityNavigatorExtras(
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(),
                    it.toSharedTransitionPair()
                )
            )
        }
        findNavController().navigate(wrapper.navDirections, extras)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the listener added in onViewCreated, keeping one registration per view.
        signInProvider.removeOnSignInListener(this)
        disposables.clear()
        backPressCallback?.remove()
        backPressCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the rating prompt is checked each time the screen returns to
        // the foreground.
        viewModel.onResume()
        viewModel.maybeShowRatingPrompt(requireActivity())
    }

    override fun onActiveUserChanged() {}

    override fun onRefreshTokenFailed() {}

    override fun onSignIn() {}

    override fun onSignInCancelled() {}

    override fun onSignInFailed() {}

    /**
     * Of the sign-in callbacks, only sign-out and a completed token refresh act; the others are
     * empty.
     */
    override fun onSignedOut() {
        (activity as? DiscoveryActivity)?.launchSplashScreenActivity()
    }

    /**
     * Reloads content once a token refresh has completed.
     */
    override fun onRefreshTokenCompleted() {
        viewModel.refresh()
    }
}
