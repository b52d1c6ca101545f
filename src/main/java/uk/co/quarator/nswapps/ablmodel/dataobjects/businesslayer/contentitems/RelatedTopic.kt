package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * A topic related to the story.
 */
data class RelatedTopic(
    val text: String,
    val link: Link?
) : ContentItem
