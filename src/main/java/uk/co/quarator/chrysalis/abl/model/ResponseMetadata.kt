/*
 * Serializable metadata for a response: its name, last-updated value, advertising flag and
 * optional share URL.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lastUpdated has no default, so decoding fails without it; allowAdvertising becomes false when
 * absent.
 */
@Keep
@Serializable
@SerialName("ResponseMetadata")
data class ResponseMetadata(
    val name: String,
    val allowAdvertising: Boolean? = false,
    val lastUpdated: Long,
    val shareUrl: String? = null
)
