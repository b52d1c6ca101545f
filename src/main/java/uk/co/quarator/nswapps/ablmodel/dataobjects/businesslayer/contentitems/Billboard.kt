package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * A large promo at the top of a page: only the first story is shown.
 */
data class Billboard(
    val items: List<StoryPromo>
) : ContentItem
