package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The video player.
 */
@Keep
@SerialName("VideoPresentation")
@Serializable
data object VideoPresentation : Presentation
