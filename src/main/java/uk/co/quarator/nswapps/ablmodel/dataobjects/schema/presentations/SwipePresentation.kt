package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One of the swipeable items of the response extra with this extrasId.
 */
@Keep
@SerialName("SwipePresentation")
@Serializable
data class SwipePresentation(val extrasId: String, val swipeItemId: String) : Presentation
