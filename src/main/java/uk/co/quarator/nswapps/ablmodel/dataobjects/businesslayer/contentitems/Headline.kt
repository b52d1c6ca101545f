package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * The headline of a story.
 */
data class Headline(
    val text: String
) : ContentItem
