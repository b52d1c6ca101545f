package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation

/**
 * The address of a destination and how the app presents it.
 */
@Keep
@Serializable
data class Destination(
    val url: String,
    val presentation: Presentation
)
