package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How an image URL is asked for at a given width: widthToken is the part of the URL that the width
 * replaces.
 */
@Serializable
sealed interface ImageSizingMethod {

    @Keep
    @SerialName("SpecificWidths")
    @Serializable
    data class SpecificWidths(val widthToken: String, val widths: List<Int>) : ImageSizingMethod

    @Keep
    @SerialName("Legacy")
    @Serializable
    data class Legacy(val supportedWidths: List<Int>? = null) : ImageSizingMethod

    /**
     * The URL is used as it is.
     */
    @Keep
    @SerialName("NoWidth")
    @Serializable
    data object NoWidth : ImageSizingMethod
}
