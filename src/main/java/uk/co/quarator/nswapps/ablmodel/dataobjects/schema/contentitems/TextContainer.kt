package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Text

/**
 * A paragraph of a story; containerType is "body" or "crosshead".
 */
@Keep
@SerialName("TextContainer")
@Serializable
data class TextContainer(
    val text: Text,
    val containerType: String
) : ContentItem
