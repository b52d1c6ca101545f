package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Trackers to send when an event of this type (such as "scroll_start") happens.
 */
@Keep
@Serializable
data class TrackedEvent(
    val type: String,
    val trackers: List<Tracker> = emptyList()
)
