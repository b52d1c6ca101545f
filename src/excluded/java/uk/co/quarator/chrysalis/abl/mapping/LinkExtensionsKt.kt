@file:JvmName("LinkExtensionsKt")

package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.Destination
import uk.co.quarator.chrysalis.abl.model.Link
import uk.co.quarator.chrysalis.abl.model.Tracker
import uk.co.quarator.rubik.content.link.Destination as DestinationEntity
import uk.co.quarator.rubik.content.link.Link as LinkEntity
import uk.co.quarator.rubik.content.link.Tracker as TrackerEntity
import uk.co.quarator.rubik.content.presentation.WebPresentation

/**
 * Converts a [Tracker] to an Entity class.
 */
fun Tracker.toEntity() = TrackerEntity(type, payload.mapNotNull { (k, v) -> if (v != null) k to v else null }.toMap())

/**
 * Converts a [Link] to an Entity class.
 */
fun Link.toEntity(): LinkEntity {
    // Only the first destination is used; an empty list falls back to a fixed web URL instead of
    // failing.
    val destination: DestinationEntity = destinations.firstOrNull()?.toEntity()
            ?: DestinationEntity("https://www.quarator.co.uk/", WebPresentation(false))
    // Null trackers are dropped before mapping.
    return LinkEntity(destination, trackers.filterNotNull().map(Tracker::toEntity))
}

/**
 * Converts a [Destination] to an Entity class.
 */
fun Destination.toEntity() = DestinationEntity(url, presentation.toEntity())
