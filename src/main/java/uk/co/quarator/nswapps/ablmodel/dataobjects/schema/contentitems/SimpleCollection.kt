package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Promos in a plain list.
 */
@Keep
@SerialName("SimpleCollection")
@Serializable
data class SimpleCollection(
    val items: List<StoryPromo>
) : ContentItem
