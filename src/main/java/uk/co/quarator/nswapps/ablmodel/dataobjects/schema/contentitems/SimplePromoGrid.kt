package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Promos in a grid.
 */
@Keep
@SerialName("SimplePromoGrid")
@Serializable
data class SimplePromoGrid(
    val items: List<StoryPromo>
) : ContentItem
