package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.LinkButton

/**
 * A row of chips, each a titled link.
 */
@Keep
@SerialName("ChipList")
@Serializable
data class ChipList(
    val items: List<LinkButton>
) : ContentItem
