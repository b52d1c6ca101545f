package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A byline with the time of the last update, in milliseconds since the epoch.
 */
@Keep
@SerialName("TimestampByline")
@Serializable
data class TimestampByline(
    val byline: Byline? = null,
    val languageCode: String,
    val lastUpdated: Long
) : ContentItem
