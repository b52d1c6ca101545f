package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image

/**
 * A portrait video of a video package.
 */
data class VideoPortraitStory(
    val source: MediaSource,
    val image: Image?,
    val metadata: MediaMetadata?
) : ContentItem
