package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image

/**
 * An image in a story.
 */
data class ImageContainer(
    val image: Image
) : ContentItem
