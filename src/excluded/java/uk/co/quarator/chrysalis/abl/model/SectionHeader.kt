/*
 * Serializable content item holding heading text and an optional link, tagged "SectionHeader" for
 * polymorphic decoding.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("SectionHeader")
data class SectionHeader(
    val text: String,
    val link: Link? = null
) : ContentItem
