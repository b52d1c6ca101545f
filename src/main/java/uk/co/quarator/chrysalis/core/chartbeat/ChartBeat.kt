package uk.co.quarator.chrysalis.core.chartbeat

import android.content.Context
import uk.co.quarator.chrysalis.core.track.toNonNullValuesMap
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker as SchemaTracker

/**
 * Real-time audience analytics (ChartBeat): the page being read, the reader leaving it, and the
 * reader interacting with it. Pages give their trackers in either the Rubik or the ABL form.
 */
abstract class ChartBeat {
    abstract fun trackView(context: Context, trackers: List<Tracker>)

    @JvmName("trackViewOfSchemaTrackers")
    fun trackView(context: Context, trackers: List<SchemaTracker>) =
        trackView(context, trackers.map { Tracker(it.type, it.payload.toNonNullValuesMap()) })

    abstract fun leaveCurrentView()

    abstract fun trackUserInteraction()
}
