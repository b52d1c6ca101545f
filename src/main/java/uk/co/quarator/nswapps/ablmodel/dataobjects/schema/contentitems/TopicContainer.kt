package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * The topic of a story, as a tag.
 */
@Keep
@SerialName("TopicContainer")
@Serializable
data class TopicContainer(
    val text: String,
    val link: Link? = null
) : ContentItem
