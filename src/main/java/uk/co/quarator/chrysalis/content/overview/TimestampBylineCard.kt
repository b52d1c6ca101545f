/*
 * Immutable record pairing an optional byline with a language code and a non-nullable update time,
 * exposed as Content.
 */
package uk.co.quarator.chrysalis.content.overview

import uk.co.quarator.rubik.content.Byline
import uk.co.quarator.rubik.content.Content

data class TimestampBylineCard(
        val byline: Byline?,
        val languageCode: String,
        val updated: Long
) : Content
