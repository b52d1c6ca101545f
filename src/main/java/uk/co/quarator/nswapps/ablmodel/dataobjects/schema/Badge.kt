package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A label on a promo; style says which ("live", "breaking", "video", "audio", ...).
 */
@Keep
@Serializable
data class Badge(
    val style: String,
    val text: String? = null
)
