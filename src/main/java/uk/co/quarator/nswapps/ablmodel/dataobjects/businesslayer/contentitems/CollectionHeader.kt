package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * The header of a collection, with a link to more of it.
 */
data class CollectionHeader(
    val text: String,
    val subtitle: String?,
    val link: Link?
) : ContentItem
