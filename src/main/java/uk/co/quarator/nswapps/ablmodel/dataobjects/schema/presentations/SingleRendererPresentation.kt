package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shown by the app's own renderer, alone.
 */
@Keep
@SerialName("SingleRendererPresentation")
@Serializable
data class SingleRendererPresentation(val canShare: Boolean) : Presentation
