package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.TrackedEvent

/**
 * Items scrolled sideways.
 */
data class Carousel(
    val items: List<ContentItem>,
    val trackedEvents: List<TrackedEvent>
) : ContentItem
