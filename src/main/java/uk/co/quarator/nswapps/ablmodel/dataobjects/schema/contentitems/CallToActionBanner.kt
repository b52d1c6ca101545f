package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.LinkButton

/**
 * A banner asking the reader to act, with its buttons.
 */
@Keep
@SerialName("CallToActionBanner")
@Serializable
data class CallToActionBanner(
    val title: String,
    val subtitle: String? = null,
    val buttons: List<LinkButton> = emptyList()
) : ContentItem
