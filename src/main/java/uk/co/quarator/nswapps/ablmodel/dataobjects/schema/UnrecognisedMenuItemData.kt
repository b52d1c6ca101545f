package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A menu entry of a type this app does not know; type is what the entry gave.
 */
@Keep
@Serializable
data class UnrecognisedMenuItemData(val type: String? = null) : MenuItemData
