package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Topic

/**
 * The headline of a story.
 */
@Keep
@SerialName("Headline")
@Serializable
data class Headline(
    val text: String,
    val lastUpdated: Long? = null,
    val topic: Topic? = null,
    val byline: Byline? = null,
    val languageCode: String? = null,
    val readTimeMinutes: Int? = null
) : ContentItem
