package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * The header of a section.
 */
@Keep
@SerialName("SectionHeader")
@Serializable
data class SectionHeader(
    val text: String,
    val link: Link? = null
) : ContentItem
