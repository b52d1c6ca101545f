package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * The promo of the daily briefing.
 */
data class DailyBriefingPromo(
    val title: String,
    val subtitle: String,
    val link: Link
) : ContentItem
