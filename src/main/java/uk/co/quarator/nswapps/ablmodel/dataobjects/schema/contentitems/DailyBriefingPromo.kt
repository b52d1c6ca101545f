package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * The promo of the daily briefing.
 */
@Keep
@SerialName("DailyBriefingPromo")
@Serializable
data class DailyBriefingPromo(
    val title: String,
    val subtitle: String,
    val link: Link
) : ContentItem
