package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A post from a social platform, embedded by its url and id.
 */
@Keep
@SerialName("SocialEmbed")
@Serializable
data class SocialEmbed(
    val platform: String,
    val url: String,
    val id: String
) : ContentItem
