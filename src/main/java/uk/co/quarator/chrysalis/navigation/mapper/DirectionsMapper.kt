/*
 * Turns tapped links into navigation directions. Both Rubik links and business-layer links are
 * first converted to an ABL link with a single destination. That destination goes to a new
 * ABLDirectionsBuilder, the screen's configure block runs on it, and the provider it ends with
 * builds the directions, which are wrapped with the tapped view. A null at any step gives a null
 * result, whether it is an unknown Rubik presentation, a builder without a provider, or a provider
 * that returns null.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import android.view.View
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Destination
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.CoverPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.MultipleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SwipePresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VerticalVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.WebPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link as BusinessLink
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.CoverPresentation as BusinessCoverPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.GalleryPresentation as BusinessGalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.MultipleRendererPresentation as BusinessMultipleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.Presentation as BusinessPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SingleRendererPresentation as BusinessSingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SwipePresentation as BusinessSwipePresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.VerticalVideoPresentation as BusinessVerticalVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.VideoPresentation as BusinessVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.WebPresentation as BusinessWebPresentation
import uk.co.quarator.rubik.content.link.Link as RubikLink
import uk.co.quarator.rubik.content.presentation.GalleryPresentation as RubikGalleryPresentation
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation as RubikMultipleRendererPresentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation as RubikSingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VerticalVideoPresentation as RubikVerticalVideoPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation as RubikVideoPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation as RubikWebPresentation

/**
 * Maps a link tapped on a screen to the directions that screen registered for its presentation;
 * null when the screen registered none for it.
 */
interface DirectionsMapper {
    /**
     * The view defaults to null, so callers without a tapped view can leave it out.
     */
    fun mapRubikLink(link: RubikLink, view: View? = null): DirectionsWrapper?

    fun mapBusinessLayerLink(link: BusinessLink, view: View?): DirectionsWrapper?
}

/**
 * A mapper whose directions are registered by [configure]. Each link is turned into its ABL
 * destination and configured anew, so the builder of one link never leaks into another.
 */
fun directions(configure: DirectionsBuilder.() -> Unit): DirectionsMapper = object : DirectionsMapper {
    // A Rubik link with an unmapped presentation converts to null, and the ?. calls carry that
    // null through to the result. first cannot fail, because toAbl builds exactly one destination.
    override fun mapRubikLink(link: RubikLink, view: View?) = map(link.toAbl()?.destinations?.first(), view)

    // Every business presentation converts, so this path always reaches map with a destination.
    override fun mapBusinessLayerLink(link: BusinessLink, view: View?) = map(link.toAbl().destinations.first(), view)

    // Null when the builder still has no provider after configure, or when provide() returns null.
    // Otherwise the directions are wrapped together with the view.
    private fun map(destination: Destination?, view: View?): DirectionsWrapper? =
        destination?.let { ABLDirectionsBuilder(it).apply(configure).navDirectionsProvider?.provide() }
            ?.let { DirectionsWrapper(it, view) }
}

/**
 * One destination built from the link's url and its converted presentation; each tracker keeps its
 * type and payload.
 */
private fun BusinessLink.toAbl(): Link = Link(
    listOf(Destination(url, presentation.toAbl())),
    trackers.map { Tracker(it.type, it.payload) }
)

/**
 * A when over every business presentation, with no else. Cover and video are single objects
 * matched by equality. Multiple-renderer links convert recursively through this same function.
 */
private fun BusinessPresentation.toAbl(): Presentation = when (this) {
    BusinessCoverPresentation -> CoverPresentation
    is BusinessGalleryPresentation -> GalleryPresentation(itemId)
    is BusinessMultipleRendererPresentation -> MultipleRendererPresentation(canShare, rendererLinks.map { it.toAbl() })
    is BusinessSingleRendererPresentation -> SingleRendererPresentation(canShare)
    is BusinessSwipePresentation -> SwipePresentation(extrasId, swipeItemId)
    is BusinessVerticalVideoPresentation -> VerticalVideoPresentation(focusedItemIndex)
    BusinessVideoPresentation -> VideoPresentation
    is BusinessWebPresentation -> WebPresentation(contentSource)
}

/**
 * Null for a presentation this app does not know.
 */
private fun RubikLink.toAbl(): Link? {
    // Any Rubik presentation not listed falls to else and makes the whole link null. Nested
    // renderer links that convert to null are dropped, so three links with one unlisted
    // presentation leave two. Web keeps only whether it is external, as the string "external" or
    // "internal".
    val presentation = when (val it = destination.presentation) {
        is RubikGalleryPresentation -> GalleryPresentation(it.itemId)
        is RubikMultipleRendererPresentation ->
            MultipleRendererPresentation(it.canShare, it.rendererLinks.mapNotNull { link -> link.toAbl() })
        is RubikSingleRendererPresentation -> SingleRendererPresentation(it.canShare)
        is RubikVerticalVideoPresentation -> VerticalVideoPresentation(it.focusedItemIndex)
        RubikVideoPresentation -> VideoPresentation
        is RubikWebPresentation -> WebPresentation(if (it.isExternal) "external" else "internal")
        else -> return null
    }
    // Trackers are built from the link's payloads, each keeping its type and payloads.
    return Link(listOf(Destination(destination.uri, presentation)), payloads.map { Tracker(it.type, it.payloads) })
}
