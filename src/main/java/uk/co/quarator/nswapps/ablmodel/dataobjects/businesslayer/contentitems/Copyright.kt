package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import kotlinx.datetime.Instant

/**
 * The copyright line of the year of this instant.
 */
data class Copyright(
    val year: Instant
) : ContentItem
