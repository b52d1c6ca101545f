package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The items that can be swiped through from a link with a SwipePresentation of the same extrasId.
 */
@Keep
@SerialName("SwipeableContent")
@Serializable
data class SwipeableContent(
    val extrasId: String,
    val items: List<SwipeItem>
) : ResponseExtra
