package uk.co.quarator.rubik.content.span

/**
 * SpanRange for a run with no styling, with the same index rules.
 */
data class PlainSpanRange(override val startIndex: Int, override val endIndex: Int) : SpanRange()
