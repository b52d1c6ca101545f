package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A carousel of numberOfRows rows.
 */
@Keep
@SerialName("GridCarouselPresentation")
@Serializable
data class GridCarouselPresentation(val numberOfRows: Int? = null) : Presentation
