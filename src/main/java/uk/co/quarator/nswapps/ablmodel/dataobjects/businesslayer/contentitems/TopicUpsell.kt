package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.LinkButton

/**
 * An invitation to follow a topic.
 */
data class TopicUpsell(
    val heading: String,
    val body: String?,
    val button: LinkButton
) : ContentItem
