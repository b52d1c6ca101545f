package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * The people who wrote a story.
 */
data class Byline(
    val contributors: List<Contributor>?
) : ContentItem
