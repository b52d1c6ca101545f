package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * How an image URL is asked for at a given width: widthToken is the part of the URL that the width
 * replaces.
 */
sealed class ImageSizingMethod {
    data class SpecificWidths(val widthToken: String, val widths: List<Int>) : ImageSizingMethod()

    data class Legacy(val supportedWidths: List<Int>?) : ImageSizingMethod()

    /**
     * The URL is used as it is.
     */
    object NoWidth : ImageSizingMethod()
}
