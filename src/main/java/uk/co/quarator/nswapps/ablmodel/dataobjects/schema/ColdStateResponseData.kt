package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The topics menu shown before a search: sections and topics in display order.
 */
@Keep
@Serializable
data class ColdStateResponseData(
    val items: List<MenuItemData>,
    val trackers: List<Tracker>? = null
)
