package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A topic of the topics menu and the link to its page.
 */
@Keep
@SerialName("TopicItemData")
@Serializable
data class TopicItemData(val title: String, val link: Link) : MenuItemData
