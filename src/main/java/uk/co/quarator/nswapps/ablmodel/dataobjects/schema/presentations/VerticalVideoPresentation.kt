package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The vertical video player, opened at focusedItemIndex.
 */
@Keep
@SerialName("VerticalVideoPresentation")
@Serializable
data class VerticalVideoPresentation(val focusedItemIndex: Int = 0) : Presentation
