package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The image gallery, opened at the item with itemId.
 */
@Keep
@SerialName("GalleryPresentation")
@Serializable
data class GalleryPresentation(val itemId: String) : Presentation
