package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import kotlinx.datetime.Instant

/**
 * A byline with the time of the last update.
 */
data class TimestampByline(
    val byline: Byline?,
    val languageCode: String,
    val lastUpdated: Instant
) : ContentItem
