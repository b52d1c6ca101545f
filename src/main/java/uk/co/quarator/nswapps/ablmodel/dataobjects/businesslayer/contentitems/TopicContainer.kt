package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * The topic of a story, as a tag.
 */
data class TopicContainer(
    val text: String,
    val link: Link?
) : ContentItem
