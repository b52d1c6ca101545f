package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.LinkButton

/**
 * A row of chips, each a titled link.
 */
data class ChipList(
    val items: List<LinkButton>
) : ContentItem
