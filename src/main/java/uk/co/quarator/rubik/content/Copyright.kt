package uk.co.quarator.rubik.content

/**
 * The copyright line; lastUpdated, in milliseconds since the epoch, gives its year.
 */
data class Copyright(val lastUpdated: Long) : Content
