package uk.co.quarator.rubik.content

/**
 * The headline of a story as the newer headline cell shows it.
 */
data class HeadlineNew(val headline: Headline) : Content
