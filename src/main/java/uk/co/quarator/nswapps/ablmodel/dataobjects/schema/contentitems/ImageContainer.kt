package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Image

/**
 * An image in a story.
 */
@Keep
@SerialName("ImageContainer")
@Serializable
data class ImageContainer(
    val image: Image
) : ContentItem
