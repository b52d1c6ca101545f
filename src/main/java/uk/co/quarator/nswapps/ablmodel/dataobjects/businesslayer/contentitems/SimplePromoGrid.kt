package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * Promos in a grid.
 */
data class SimplePromoGrid(
    val items: List<StoryPromo>
) : ContentItem
