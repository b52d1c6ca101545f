package uk.co.quarator.rubik.content.sizing

/**
 * How an image URL is asked for at a given width.
 */
sealed interface ImageSizingMethod
