/*
 * The serialized form of a titled button and the link it opens.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LinkButton(
    val title: String,
    val link: Link
)
