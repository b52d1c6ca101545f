/*
 * Shows an article: the fragment reads the article and pager ids from its arguments, asks the view
 * model to load the data, and renders the result in a Compose view that uses the view model as its
 * UI state holder. Renderer events go back to the view model, and link clicks are forwarded to the
 * parent as navigation messages. Analytics calls follow the lifecycle: each top-level trackers
 * emission, pause and resume. Rx subscriptions made in onViewCreated share one
 * CompositeDisposable, which onDestroyView clears.
 */
package uk.co.quarator.chrysalis.article.ui.appcorearticle

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIStateHolder
import uk.co.quarator.appcore.renderer.integrations.ui.AppCoreScreen
import uk.co.quarator.appcore.renderer.publishing.newsapp.NewsRendererFactory
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.themes.articlePageTheme
import uk.co.quarator.appcore.renderer.theme.api.ServiceTheme
import uk.co.quarator.chrysalis.article.R
import uk.co.quarator.chrysalis.article.databinding.FragmentAppcoreArticleBinding
import uk.co.quarator.chrysalis.core.messaging.AppCoreNavigateMessage
import uk.co.quarator.chrysalis.core.messaging.FragmentMessageReceiver
import uk.co.quarator.chrysalis.core.messaging.MessageHandlingFragment
import uk.co.quarator.chrysalis.core.userinteration.UserInteractionUseCase
import uk.co.quarator.chrysalis.core.util.AnalyticsLifecycleOwner
import uk.co.quarator.chrysalis.core.util.RotationAwareObserver
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

class AppCoreArticleFragment @Inject constructor(
    @Named("Article")
    private val viewModelFactory: ViewModelFactory
) : Fragment(R.layout.fragment_appcore_article), MessageHandlingFragment {
    /**
     * navigateToLink sends navigation requests to the parent through this receiver.
     */
    override val messageReceiver = FragmentMessageReceiver(this)

    private val viewModel by viewModels<AppCoreArticleViewModel> { viewModelFactory }

    /**
     * Owns the top-level trackers observation, and setUserVisibleHint passes visibility changes to
     * it, instead of using the fragment or view lifecycle.
     */
    private val lifecycleOwner: AnalyticsLifecycleOwner = AnalyticsLifecycleOwner(this)
    private val disposables = CompositeDisposable()

    private fun trackAuditStep(step: String) {
        viewModel.trackSearchAuditStep5(step)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered in onAttach, before any view exists; each emission sends ChartBeat and
        // Optimizely page views and then reports the content as viewed.
        viewModel.topLevelTrackers.observe(lifecycleOwner, RotationAwareObserver(this) {
            viewModel.trackChartBeatView(requireContext(), trackers = it)
            viewModel.trackOptimizelyPageViewEvent()

            viewModel.onContentViewed(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing article or pager id throws and stops the fragment from being created, while a
        // missing resourceId becomes an empty string. The keys are used exactly as written: "arg_"
        // for content and "args_" for pager.
        val articleId = arguments?.getString("arg_content_id") ?: throw RuntimeException("Missing article ID")
        val pagerId = arguments?.getString("args_pager_id") ?: throw RuntimeException("Missing pager ID")
        val resourceId = arguments?.getString("resourceId") ?: ""

        viewModel.getDataFromService(pagerId, articleId, resourceId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        trackAuditStep("dwell-disposal")

        // clear() rather than dispose() keeps the container usable, so the subscriptions added
        // again in the next onViewCreated are not rejected.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.trackChartBeatLeaveView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.considerRefreshingArticle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is also the AppCoreScreenUIStateHolder that the Compose screen reads.
        val appCoreScreenUIStateHolder = viewModel
        // Every event from the rendered page is passed to viewModel.onEvent.
        val renderer = NewsRendererFactory(articlePageTheme).renderer { event -> viewModel.onEvent(event) }

        FragmentAppcoreArticleBinding.bind(view).apply {
            setupComposeScreen(
                composeView = composeScreenContainer,
                uiStateHolder = appCoreScreenUIStateHolder,
                renderer = renderer
            )
        }

        // Bound to viewLifecycleOwner, so state pushes into updateUIState stop when the view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner) { contract -> viewModel.updateUIState(contract) }
        disposables.add(viewModel.clicks.subscribe { link -> navigateToLink(link) })
        disposables.add(
            UserInteractionUseCase
                .onUserInteractionObservable
                .subscribe { viewModel.trackChartBeatUserInteraction() }
        )

        // Together with "dwell-disposal" in onDestroyView, this marks the span during which the
        // view was shown.
        trackAuditStep("dwell-first-paint")
    }

    private fun navigateToLink(link: Link) {
        val message = AppCoreNavigateMessage(
            link = link
        )

        messageReceiver.forwardMessageToParent(message)
    }

    private fun setupComposeScreen(
        composeView: ComposeView,
        uiStateHolder: AppCoreScreenUIStateHolder,
        renderer: AppCoreRenderer
    ) {
        composeView.apply {
            // Ties the composition to the view tree's lifecycle, so it is released with the view
            // and not with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The renderer's theme wraps the screen, so ServiceTheme.colors is read inside it.
                renderer.appCoreTheme.Apply {
                    AppCoreScreen(
                        uiStateHolder = uiStateHolder,
                        renderer = renderer,
                        modifier = Modifier.background(ServiceTheme.colors.surface)
                    )
                }
            }
        }
    }

    /**
     * Without this forwarding, lifecycleOwner would not learn about visibility changes.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lifecycleOwner.setUserVisibleHint(isVisibleToUser)
    }
}
