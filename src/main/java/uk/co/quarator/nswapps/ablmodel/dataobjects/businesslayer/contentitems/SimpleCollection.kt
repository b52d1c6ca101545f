package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * Promos in a plain list.
 */
data class SimpleCollection(
    val items: List<StoryPromo>
) : ContentItem
