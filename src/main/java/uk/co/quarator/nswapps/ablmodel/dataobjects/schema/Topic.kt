package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The topic a promo belongs to, with the link to its page when it has one.
 */
@Keep
@Serializable
data class Topic(
    val text: String,
    val link: Link? = null
)
