package uk.co.quarator.rubik.content.sizing

/**
 * The URL is used as it is.
 */
object NoWidthMethod : ImageSizingMethod
