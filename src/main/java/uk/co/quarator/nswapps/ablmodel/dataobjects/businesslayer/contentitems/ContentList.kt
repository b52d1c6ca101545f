/*
 * A list of styled texts, marked as either ordered or unordered by its ordering.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text

/**
 * A list of texts.
 */
data class ContentList(
    val listItems: List<Text>,
    val ordering: Ordering
) : ContentItem {
    enum class Ordering { ORDERED, UNORDERED }
}
