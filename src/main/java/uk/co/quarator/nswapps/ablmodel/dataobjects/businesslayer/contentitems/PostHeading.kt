package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * The heading of a post in a live page.
 */
data class PostHeading(
    val title: String,
    val subtitle: String?
) : ContentItem
