package uk.co.quarator.rubik.content.span

import uk.co.quarator.rubik.content.Content

/**
 * Text with styled ranges.
 */
data class Text(
    val content: String,
    val spanRanges: List<SpanRange>
) : Content
