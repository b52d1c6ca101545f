package uk.co.quarator.nswapps.presmapping.appcore.shareditems

import uk.co.quarator.appcore.renderer.shared.datatypes.Tracker
import uk.co.quarator.chrysalis.core.track.toNonNullValuesMap
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Tracker as ModelTracker

/**
 * A tracker keeps its type and the payload values that are set.
 */
class TrackerMapper {
    fun map(tracker: ModelTracker) = Tracker(tracker.type, tracker.payload.toNonNullValuesMap())
}
