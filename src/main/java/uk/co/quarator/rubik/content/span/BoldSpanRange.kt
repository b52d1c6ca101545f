package uk.co.quarator.rubik.content.span

/**
 * SpanRange for bold runs; endIndex is exclusive, so 2 to 5 covers three characters.
 */
data class BoldSpanRange(override val startIndex: Int, override val endIndex: Int) : SpanRange()
