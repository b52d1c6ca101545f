package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A carousel whose items scale as they move.
 */
@Keep
@SerialName("ScaledMotionCarouselPresentation")
@Serializable
data object ScaledMotionCarouselPresentation : Presentation
