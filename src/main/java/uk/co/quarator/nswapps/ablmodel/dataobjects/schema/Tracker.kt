package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Analytics for a page, link or event: type names the service ("ati_v2", "optimizely_v1", ...) and
 * payload holds its values.
 */
@Keep
@Serializable
data class Tracker(
    val type: String,
    val payload: Map<String, String?> = emptyMap()
)
