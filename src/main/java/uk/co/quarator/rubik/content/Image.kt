package uk.co.quarator.rubik.content

import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod

data class Image(
    val source: Source,
    val link: Link?,
    val metadata: Metadata?
) : Content {
    /**
     * aspectRatio is width over height.
     */
    data class Source(
        val url: String,
        val sizingMethod: ImageSizingMethod,
        val aspectRatio: Float
    )

    data class Metadata(
        val altText: String?,
        val caption: String?,
        val copyrightText: String?
    )
}
