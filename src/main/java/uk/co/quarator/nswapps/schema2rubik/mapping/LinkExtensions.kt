package uk.co.quarator.nswapps.schema2rubik.mapping

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Destination
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.MultipleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VerticalVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.WebPresentation
import uk.co.quarator.rubik.content.link.Destination as DestinationEntity
import uk.co.quarator.rubik.content.link.Link as LinkEntity
import uk.co.quarator.rubik.content.link.Tracker as TrackerEntity
import uk.co.quarator.rubik.content.presentation.UnsupportedPresentation

/**
 * A tracker's values without the empty ones.
 */
fun Tracker.toEntity() = TrackerEntity(type, payload.mapNotNull { (k, v) -> if (v != null) k to v else null }.toMap())

/**
 * The first destination is the one followed; a link without any opens the site's home page.
 */
fun Link.toEntity(): LinkEntity {
    val destination = destinations.firstOrNull()?.toEntity()
        ?: DestinationEntity("https://www.quarator.co.uk/", uk.co.quarator.rubik.content.presentation.WebPresentation(false))
    return LinkEntity(destination, trackers.map(Tracker::toEntity))
}

fun Destination.toEntity() = DestinationEntity(url, presentation.toEntity())

/**
 * Presentations the Rubik content has no counterpart for are unsupported.
 */
fun Presentation.toEntity(): uk.co.quarator.rubik.content.presentation.Presentation = when (this) {
    is GalleryPresentation -> uk.co.quarator.rubik.content.presentation.GalleryPresentation(itemId)
    is MultipleRendererPresentation ->
        uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation(canShare, rendererLinks.map { it.toEntity() })
    is SingleRendererPresentation -> uk.co.quarator.rubik.content.presentation.SingleRendererPresentation(canShare)
    is VerticalVideoPresentation -> uk.co.quarator.rubik.content.presentation.VerticalVideoPresentation(focusedItemIndex)
    is VideoPresentation -> uk.co.quarator.rubik.content.presentation.VideoPresentation
    is WebPresentation -> uk.co.quarator.rubik.content.presentation.WebPresentation(isExternal(contentSource))
    else -> UnsupportedPresentation
}
