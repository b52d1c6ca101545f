/*
 * Shows one native article page. In onCreate it asks the view model to load content using a pager
 * id, a content id and an optional resource id, and onViewCreated renders each fetched state into
 * the article content view. Clicks from the view model go to the parent as navigate messages, and
 * the adapter's click and track events go back into the view model. When analytics are enabled,
 * top-level trackers drive ChartBeat and Optimizely reporting through an owner that follows the
 * user-visible hint. Subscriptions share one CompositeDisposable that is cleared when the view is
 * destroyed.
 */
package uk.co.quarator.chrysalis.article.ui.nativearticle

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.chrysalis.article.R
import uk.co.quarator.chrysalis.article.databinding.FragmentChrysalisArticlePageBinding
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.messaging.FragmentMessageReceiver
import uk.co.quarator.chrysalis.core.messaging.MessageHandlingFragment
import uk.co.quarator.chrysalis.core.messaging.RubikNavigateMessage
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.service.ViewContract
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
import uk.co.quarator.rubik.baseui.util.RotationAwareObserver
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class NativeArticlePageFragment @Inject constructor(
    @Named("Article") val viewModelFactory: ViewModelFactory,
    private val plugins: ContentCellPlugins,
    private val chartBeatDelegate: ChartBeat,
    private val optimizelyService: OptimizelyService,
    private val preferencesRepository: PreferencesRepository,
    private val smpViewModelWrapper: SMPViewModelWrapper
) : Fragment(), MessageHandlingFragment {
    override val messageReceiver = FragmentMessageReceiver(this)

    /**
     * This owner is bound to this fragment and is updated from setUserVisibleHint, so tracker
     * delivery follows page visibility as well as the lifecycle.
     */
    private val analyticsLifecycleOwner = AnalyticsLifecycleOwner(this)
    private val disposables = CompositeDisposable()

    private val viewModel by viewModels<NativeArticleViewModel> { viewModelFactory }

    private lateinit var binding: FragmentChrysalisArticlePageBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The analytics setting is read once, at attach. If it is off then, no tracker observer is
        // registered for this fragment instance.
        if (preferencesRepository.isAnalyticsEnabled) {
            viewModel.topLevelTrackers.observe(
                analyticsLifecycleOwner,
                RotationAwareObserver(this) {
                    // Each tracker list goes to ChartBeat, then Optimizely, then back to the view
                    // model, in that order.
                    chartBeatDelegate.trackView(requireContext(), it)
                    sendOptimizelyEvent(it)
                    viewModel.onContentViewed(it)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing content id or pager id throws here. A missing resource id becomes an empty
        // string.
        val id = arguments?.getString("arg_content_id") ?: throw RuntimeException("invalid Article id")
        viewModel.getDataFromService(arguments?.getString("args_pager_id") ?: throw RuntimeException("Missing pager ID"), id, arguments?.getString("resourceId") ?: "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentChrysalisArticlePageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() is used rather than dispose(), so the container still accepts new subscriptions
        // if the view is created again.
        if (!disposables.isDisposed) disposables.clear()
        // binding is set in onCreateView, so it is initialised by the time the view is torn down.
        binding.articleContent.tearDown()
    }

    override fun onPause() {
        super.onPause()

        if (preferencesRepository.isAnalyticsEnabled) {
            // ChartBeat is only told the view was left when analytics are enabled. This matches
            // the guard on trackView in onAttach.
            chartBeatDelegate.leaveCurrentView()
        }
        // Playback is stopped on every pause, whatever the analytics setting.
        smpViewModelWrapper.smpViewModel.smp.stop()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, Observer { renderState(it) })
        // Each click's payload and view are wrapped in a RubikNavigateMessage, and the parent
        // handles the navigation.
        disposables.add(viewModel.clicks.subscribe { messageReceiver.forwardMessageToParent(RubikNavigateMessage(it.payload, it.view)) })

        with(binding.articleContent) {
            setPlugins(plugins.delegatePlugins)
            setErrorListener({ handleError(it) })
            // Both subscriptions read the adapter's shared event stream, and each keeps only one
            // PluginItemEvent subtype.
            disposables.add(
                contentAdapter.events
                    .filter { it is PluginItemEvent.ItemClickEvent }
                    .cast(PluginItemEvent.ItemClickEvent::class.java)
                    .subscribe({ viewModel.onComponentClick(it) }, {})
            )

            disposables.add(
                contentAdapter.events
                    .filter { it is PluginItemEvent.TrackEvent }
                    .cast(PluginItemEvent.TrackEvent::class.java)
                    .subscribe({ viewModel.onTrackEvent(it) }, {})
            )
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        analyticsLifecycleOwner.setUserVisibleHint(isVisibleToUser)
    }

    private fun renderState(viewContract: ViewContract) {
        // Loading and errors show in the page around this one; content already rendered is left
        // in place.
        if (viewContract is ViewContract.FetchedRubik) {
            binding.articleContent.render(viewContract.contentData)
        }
    }

    /**
     * Render errors from the content view are passed to the view model to handle.
     */
    private fun handleError(it: Throwable) = viewModel.handleError(it)

    private fun sendOptimizelyEvent(it: List<Tracker>) {
        // Only the first tracker whose type is "optimizely_v1" is used. For example, given
        // trackers with types "chartbeat" and "optimizely_v1", where the second has action_name
        // "read", sendEvent("read") is called. If there is no such tracker, or its payload has no
        // action_name, nothing is sent.
        val optimizely: Tracker? = it.firstOrNull { tracker ->
            tracker.type == "optimizely_v1"
        }
        val actionName = optimizely?.payload?.get("action_name")
        if (actionName != null) optimizelyService.sendEvent(actionName)
    }

}
