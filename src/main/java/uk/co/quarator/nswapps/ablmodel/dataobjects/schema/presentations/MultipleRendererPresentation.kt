package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * Shown by the app's renderer among the destinations of rendererLinks, which can be paged through.
 */
@Keep
@SerialName("MultipleRendererPresentation")
@Serializable
data class MultipleRendererPresentation(val canShare: Boolean, val rendererLinks: List<Link>) : Presentation
