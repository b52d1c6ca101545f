package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A carousel coloured from the named palette ("top-stories", "recommendations").
 */
@Keep
@SerialName("ColourFromPaletteCarouselPresentation")
@Serializable
data class ColourFromPaletteCarouselPresentation(val paletteName: String? = null) : Presentation
