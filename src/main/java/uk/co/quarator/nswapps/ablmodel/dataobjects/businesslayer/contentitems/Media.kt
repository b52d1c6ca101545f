package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image

/**
 * Video or audio in a story, with its poster image.
 */
data class Media(
    val source: MediaSource,
    val image: Image?,
    val metadata: MediaMetadata?
) : ContentItem
