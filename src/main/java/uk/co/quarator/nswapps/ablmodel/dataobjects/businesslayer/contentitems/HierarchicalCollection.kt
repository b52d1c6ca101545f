package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * Promos laid out with the first one leading.
 */
data class HierarchicalCollection(
    val items: List<StoryPromo>
) : ContentItem
