package uk.co.quarator.appcore.renderer.shared.datatypes

/**
 * A styled part of a text, from startIndex for length characters.
 */
sealed interface SpanRange {
    val startIndex: Int
    val length: Int
}

/**
 * Crosshead text: drawn bold.
 */
data class CrossheadSpanRange(override val startIndex: Int, override val length: Int) : SpanRange

/**
 * A tappable part of the text that opens its link.
 */
data class LinkSpanRange(override val startIndex: Int, override val length: Int, val link: Link) : SpanRange
