package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A heading of the topics menu.
 */
@Keep
@SerialName("TopicSectionData")
@Serializable
data class TopicSectionData(val title: String) : MenuItemData
