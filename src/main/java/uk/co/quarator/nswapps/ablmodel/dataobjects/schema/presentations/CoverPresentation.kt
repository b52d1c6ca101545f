package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The daily briefing cover.
 */
@Keep
@SerialName("CoverPresentation")
@Serializable
data object CoverPresentation : Presentation
