/*
 * The serialized form of a list of texts, chosen when an item's type field is "ContentList".
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Text

/**
 * A list of texts.
 */
@Keep
@SerialName("ContentList")
@Serializable
data class ContentList(
    val listItems: List<Text>,
    val ordering: Ordering
) : ContentItem {
    /**
     * By default kotlinx.serialization reads these by name, so any other value fails decoding.
     */
    enum class Ordering { ORDERED, UNORDERED }
}
