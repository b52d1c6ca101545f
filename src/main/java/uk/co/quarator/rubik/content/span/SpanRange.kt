package uk.co.quarator.rubik.content.span

/**
 * A styled range of a text, from startIndex up to, not including, endIndex.
 */
sealed class SpanRange {
    abstract val startIndex: Int
    abstract val endIndex: Int
}
