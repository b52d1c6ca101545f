/*
 * The serialized texts of a media item; every field defaults to null, so an empty object decodes
 * to all nulls.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Text

@Keep
@Serializable
data class MediaMetadata(
    val title: String? = null,
    val producer: String? = null,
    val guidanceMessage: String? = null,
    val caption: String? = null,
    val captionWithStyle: Text? = null
)
