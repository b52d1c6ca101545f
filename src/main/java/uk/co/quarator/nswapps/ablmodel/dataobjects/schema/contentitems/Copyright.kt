package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The copyright line; lastUpdated, in milliseconds since the epoch, gives its year.
 */
@Keep
@SerialName("Copyright")
@Serializable
data class Copyright(
    val lastUpdated: Long
) : ContentItem
