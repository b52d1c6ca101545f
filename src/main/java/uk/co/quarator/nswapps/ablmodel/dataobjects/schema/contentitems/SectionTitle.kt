package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The title of a section of a story or a topic page.
 */
@Keep
@SerialName("SectionTitle")
@Serializable
data class SectionTitle(
    val section: Section
) : ContentItem {
    enum class Section { STORY, TOPIC }
}
