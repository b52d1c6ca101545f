/*
 * Content grouping an Image, Headline, Text summary and Link into one cover.
 */
package uk.co.quarator.chrysalis.content.dailybriefing

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.span.Text

/**
 * Equality compares all four fields.
 */
data class StoryCover(
    val image: Image,
    val headline: Headline,
    val summary: Text,
    val link: Link
) : Content
