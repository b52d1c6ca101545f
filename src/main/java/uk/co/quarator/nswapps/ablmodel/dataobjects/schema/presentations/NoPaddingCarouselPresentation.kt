package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A carousel without padding.
 */
@Keep
@SerialName("NoPaddingCarouselPresentation")
@Serializable
data object NoPaddingCarouselPresentation : Presentation
