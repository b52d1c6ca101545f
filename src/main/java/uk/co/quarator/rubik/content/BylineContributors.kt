package uk.co.quarator.rubik.content

/**
 * The byline of a story, shown as its own item.
 */
data class BylineContributors(val byline: Byline) : Content
