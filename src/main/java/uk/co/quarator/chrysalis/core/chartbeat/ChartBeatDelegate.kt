package uk.co.quarator.chrysalis.core.chartbeat

import android.content.Context
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.rubik.content.link.Tracker

/**
 * Tracks the page whose trackers carry a ChartBeat tracker, as a signed-in or an anonymous reader;
 * leaving and interacting count only while such a page is being tracked.
 */
class ChartBeatDelegate(
    private val signInProvider: SignInProvider,
    private val actions: ChartBeatActions,
) : ChartBeat() {
    private var viewTracked = false

    override fun trackView(context: Context, trackers: List<Tracker>) {
        val view = trackers.firstOrNull { it.type == CHARTBEAT_TRACKER }?.payloads ?: return
        actions.trackView(context, view, signInProvider.isSignedIn)
        viewTracked = true
    }

    override fun leaveCurrentView() {
        if (viewTracked) actions.userLeftView()
        viewTracked = false
    }

    override fun trackUserInteraction() {
        if (viewTracked) actions.userInteracted()
    }

    companion object {
        /**
         * Named like the app's other trackers ("ati_v2", "optimizely_v1").
         */
        const val CHARTBEAT_TRACKER = "chartbeat_v1"
    }
}
