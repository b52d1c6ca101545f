package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The heading of a post in a live page.
 */
@Keep
@SerialName("PostHeading")
@Serializable
data class PostHeading(
    val title: String,
    val subtitle: String? = null
) : ContentItem
