/*
 * Maps tracked events one for one, in order, keeping each event's type.
 */
package uk.co.quarator.nswapps.presmapping.appcore.shareditems

import uk.co.quarator.appcore.renderer.shared.interaction.TrackedEvent
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.TrackedEvent as ModelTrackedEvent

class TrackedEventMapper(private val mappingContext: MappingContext) {
    /**
     * Each tracker goes through the context's tracker mapper, which is fetched once per event.
     */
    fun map(trackedEvents: List<ModelTrackedEvent>): List<TrackedEvent> =
        trackedEvents.map { event -> TrackedEvent(event.type, event.trackers.map(mappingContext.trackerMapper()::map)) }
}
