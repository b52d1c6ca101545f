package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Image

/**
 * A carousel coloured from sourceImage.
 */
@Keep
@SerialName("ColourFromImageCarouselPresentation")
@Serializable
data class ColourFromImageCarouselPresentation(val sourceImage: Image? = null) : Presentation
