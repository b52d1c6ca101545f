package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Where a tap leads: the first destination is the one followed.
 */
@Keep
@Serializable
data class Link(
    val destinations: List<Destination>,
    val trackers: List<Tracker> = emptyList()
)
