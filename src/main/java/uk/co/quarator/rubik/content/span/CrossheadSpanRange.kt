package uk.co.quarator.rubik.content.span

/**
 * SpanRange tagging a run as a crosshead, covering startIndex up to endIndex.
 */
data class CrossheadSpanRange(override val startIndex: Int, override val endIndex: Int) : SpanRange()
