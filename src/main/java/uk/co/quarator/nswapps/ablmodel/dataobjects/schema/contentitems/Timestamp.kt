package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a story was first and last published, in milliseconds since the epoch.
 */
@Keep
@SerialName("Timestamp")
@Serializable
data class Timestamp(
    val firstPublished: Long,
    val lastPublished: Long
) : ContentItem
