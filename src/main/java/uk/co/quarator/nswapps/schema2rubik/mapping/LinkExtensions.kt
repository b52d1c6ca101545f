package uk.co.quarator.nswapps.schema2rubik.mapping

import uk.co.quarator.chrysalis.content.dailybriefing.CoverPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Destination
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TrackedEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.MultipleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VerticalVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.WebPresentation
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.UnrecognisedItemException
import uk.co.quarator.rubik.content.presentation.UnsupportedPresentation
import uk.co.quarator.rubik.content.link.Destination as DestinationEntity
import uk.co.quarator.rubik.content.link.Link as LinkEntity
import uk.co.quarator.rubik.content.link.TrackedEvent as TrackedEventEntity
import uk.co.quarator.rubik.content.link.Tracker as TrackerEntity
import uk.co.quarator.rubik.content.presentation.GalleryPresentation as GalleryPresentationEntity
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation as MultipleRendererPresentationEntity
import uk.co.quarator.rubik.content.presentation.Presentation as PresentationEntity
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation as SingleRendererPresentationEntity
import uk.co.quarator.rubik.content.presentation.VerticalVideoPresentation as VerticalVideoPresentationEntity
import uk.co.quarator.rubik.content.presentation.VideoPresentation as VideoPresentationEntity
import uk.co.quarator.rubik.content.presentation.WebPresentation as WebPresentationEntity
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.CoverPresentation as SchemaCoverPresentation

/**
 * Trackers keep only the payload values that are set.
 */
fun Tracker.toEntity() = TrackerEntity(type, payload.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())

fun TrackedEvent.toEntity() = TrackedEventEntity(type, trackers.map { it.toEntity() })

/**
 * The first destination is the one followed. A link with none can't be followed, so it is
 * unrecognised: the item holding it is left out, or the response fails when asked to.
 */
fun Link.toEntity(): LinkEntity {
    val destination = destinations.firstOrNull() ?: throw UnrecognisedItemException("Link with no destination")
    return LinkEntity(destination.toEntity(), trackers.map { it.toEntity() })
}

fun Destination.toEntity() = DestinationEntity(url, presentation.toEntity())

/**
 * The carousel presentations describe a carousel, not where a link leads, so a link with one (or
 * with a swipe presentation, which Rubik has no pager for) is unsupported.
 */
fun Presentation.toEntity(): PresentationEntity = when (this) {
    is SingleRendererPresentation -> SingleRendererPresentationEntity(canShare)
    is MultipleRendererPresentation -> MultipleRendererPresentationEntity(canShare, rendererLinks.map { it.toEntity() })
    is VerticalVideoPresentation -> VerticalVideoPresentationEntity(focusedItemIndex)
    VideoPresentation -> VideoPresentationEntity
    is GalleryPresentation -> GalleryPresentationEntity(itemId)
    SchemaCoverPresentation -> CoverPresentation()
    is WebPresentation -> WebPresentationEntity(isExternal(contentSource))
    else -> UnsupportedPresentation
}
