package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A large promo at the top of a page: only the first story is shown.
 */
@Keep
@SerialName("Billboard")
@Serializable
data class Billboard(
    val items: List<StoryPromo>
) : ContentItem
