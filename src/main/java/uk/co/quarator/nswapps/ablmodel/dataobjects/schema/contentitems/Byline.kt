package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The people who wrote a story.
 */
@Keep
@SerialName("Byline")
@Serializable
data class Byline(
    val contributors: List<Contributor>? = null
) : ContentItem
