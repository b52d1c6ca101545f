package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * A button to a topic's page.
 */
@Keep
@SerialName("TopicButton")
@Serializable
data class TopicButton(
    val text: String,
    val link: Link
) : ContentItem
