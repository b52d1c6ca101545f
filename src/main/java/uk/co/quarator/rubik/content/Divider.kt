package uk.co.quarator.rubik.content

/**
 * A line between items.
 */
object Divider : Content
