package uk.co.quarator.chrysalis.core.chartbeat

import android.content.Context
import timber.log.Timber
import uk.co.quarator.chrysalis.core.AppInfo

/**
 * Stand-in for the ChartBeat SDK, whose service this build can't reach: it logs each call against
 * this app's id and sends nothing.
 */
class ChartBeatActions(private val appInfo: AppInfo) {
    fun trackView(context: Context, view: Map<String, String>, isSignedIn: Boolean) =
        Timber.d("ChartBeat %s: view %s, signed in %s", appInfo.appId, view, isSignedIn)

    fun userLeftView() = Timber.d("ChartBeat %s: left view", appInfo.appId)

    fun userInteracted() = Timber.d("ChartBeat %s: interaction", appInfo.appId)
}
