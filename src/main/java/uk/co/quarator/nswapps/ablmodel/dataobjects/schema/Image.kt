package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * An image: where to load it from and how to size it, what a tap on it opens, and its texts.
 */
@Keep
@Serializable
data class Image(
    val source: Source,
    val link: Link? = null,
    val metadata: Metadata? = null
) {
    /**
     * aspectRatio is width over height.
     */
    @Keep
    @Serializable
    data class Source(
        val url: String,
        val sizingMethod: ImageSizingMethod,
        val aspectRatio: Float
    )

    @Keep
    @Serializable
    data class Metadata(
        val altText: String? = null,
        val caption: String? = null,
        val captionWithStyle: Text? = null,
        val copyrightText: String? = null
    )
}
