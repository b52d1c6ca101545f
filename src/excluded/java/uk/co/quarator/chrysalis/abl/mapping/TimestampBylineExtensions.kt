/*
 * Builds a timestamp byline card: a null byline stays null, and the language code and last-updated
 * value copy over.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.TimestampByline
import uk.co.quarator.chrysalis.content.overview.TimestampBylineCard

internal fun TimestampByline.toEntity() = TimestampBylineCard(
    byline = byline?.toEntity(),
    languageCode = languageCode,
    lastUpdated = lastUpdated
)
