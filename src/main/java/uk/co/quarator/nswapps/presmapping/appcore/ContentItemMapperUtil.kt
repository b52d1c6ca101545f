/*
 * Derives the position-based layout flags that ContentItemMapper.map takes, from the item list and
 * an index.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem

object ContentItemMapperUtil {
    /**
     * True only when a previous item exists and its exact class is neither Billboard nor
     * CollectionHeader; index 0 gives false.
     */
    fun hasFirstDivider(items: List<ContentItem>, index: Int): Boolean = items.getOrNull(index - 1)?.let { item ->
        !listOf(
                Billboard::class.java,
                CollectionHeader::class.java
        ).contains(item.javaClass)
    } ?: false


    fun previousItemIsHeader(items: List<ContentItem>, index: Int) = items.getOrNull(index - 1) is CollectionHeader

    fun isFirstItem(index: Int) = index == 0
}
