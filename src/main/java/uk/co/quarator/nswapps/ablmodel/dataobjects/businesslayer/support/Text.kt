/*
 * Plain text with styling spans, in the form the presentation mappers read.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * Text with styled ranges: each span covers length characters from startIndex.
 */
data class Text(
    val text: String,
    val spans: List<Span>
) {
    /**
     * With startIndex 4 and length 3, a span covers indices 4, 5 and 6. Bold and Italic only style
     * their range, while LinkSpan also ties it to a link.
     */
    sealed class Span {
        abstract val startIndex: Int
        abstract val length: Int

        data class Bold(override val startIndex: Int, override val length: Int) : Span()

        data class Italic(override val startIndex: Int, override val length: Int) : Span()

        data class LinkSpan(val link: Link, override val startIndex: Int, override val length: Int) : Span()
    }
}
