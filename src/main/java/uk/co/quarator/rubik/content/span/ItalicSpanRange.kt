package uk.co.quarator.rubik.content.span

/**
 * SpanRange for italic runs, with the same exclusive endIndex rule.
 */
data class ItalicSpanRange(override val startIndex: Int, override val endIndex: Int) : SpanRange()
