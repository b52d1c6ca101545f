package uk.co.quarator.rubik.content.span

import uk.co.quarator.rubik.content.link.Link

/**
 * A SpanRange that also carries the Link its run leads to.
 */
data class LinkSpanRange(
    val destination: Link,
    override val startIndex: Int,
    override val endIndex: Int
) : SpanRange()
