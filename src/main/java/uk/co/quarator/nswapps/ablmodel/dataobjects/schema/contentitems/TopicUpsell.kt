/*
 * Describes a serializable content item with a required heading and link button; the body is
 * optional and defaults to null.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.LinkButton

/**
 * Keep protects the class from shrinking, and the serial name labels this type when content items
 * are serialized polymorphically.
 */
@Keep
@SerialName("TopicUpsell")
@Serializable
data class TopicUpsell(
    val heading: String,
    val body: String? = null,
    val button: LinkButton
): ContentItem
