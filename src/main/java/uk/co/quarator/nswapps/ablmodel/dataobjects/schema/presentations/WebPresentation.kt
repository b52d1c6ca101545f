package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A web view; contentSource says whether the page is external to the app's own site.
 */
@Keep
@SerialName("WebPresentation")
@Serializable
data class WebPresentation(val contentSource: String) : Presentation
