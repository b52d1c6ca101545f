package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * A button to a topic's page.
 */
data class TopicButton(
    val text: String,
    val link: Link
) : ContentItem
