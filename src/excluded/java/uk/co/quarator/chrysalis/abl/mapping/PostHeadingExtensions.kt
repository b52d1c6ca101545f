/*
 * Copies a post heading into the content PostHeading entity by named arguments, and a null byline
 * stays null.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.rubik.content.PostHeading

internal fun uk.co.quarator.chrysalis.abl.model.PostHeading.toEntity() = PostHeading(
    firstPublished = firstPublished,
    title = title,
    subtitle = subtitle,
    contextualTime = contextualTime,
    byline = byline?.toEntity()
)
