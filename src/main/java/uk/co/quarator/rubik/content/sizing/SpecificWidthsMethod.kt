package uk.co.quarator.rubik.content.sizing

/**
 * One of widths replaces widthToken in the URL.
 */
data class SpecificWidthsMethod(val widthToken: String, val widths: List<Int>) : ImageSizingMethod
