package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * The header of a collection, with a link to more of it.
 */
@Keep
@SerialName("CollectionHeader")
@Serializable
data class CollectionHeader(
    val text: String,
    val subtitle: String? = null,
    val link: Link? = null
) : ContentItem
