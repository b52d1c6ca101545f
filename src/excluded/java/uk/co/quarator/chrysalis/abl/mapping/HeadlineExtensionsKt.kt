@file:JvmName("HeadlineExtensionsKt")

package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.Headline
import uk.co.quarator.rubik.content.Headline as HeadlineEntity

/**
 * Converts a [Headline] to an Entity class.
 */
fun Headline.toEntity() = HeadlineEntity(
        text = text,
        lastUpdated = lastUpdated ?: 0L,
        topic = topic?.toEntity(),
        byline = byline?.toEntity(),
        languageCode = languageCode,
        readTimeMinutes = readTimeMinutes)
