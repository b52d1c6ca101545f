/*
 * Content item holding first and last publish instants.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import kotlinx.datetime.Instant

data class Timestamp(val firstPublished: Instant, val lastPublished: Instant) : ContentItem
