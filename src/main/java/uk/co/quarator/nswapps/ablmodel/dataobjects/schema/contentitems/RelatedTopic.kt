package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * A topic related to the story.
 */
@Keep
@SerialName("RelatedTopic")
@Serializable
data class RelatedTopic(
    val text: String,
    val link: Link? = null
) : ContentItem
