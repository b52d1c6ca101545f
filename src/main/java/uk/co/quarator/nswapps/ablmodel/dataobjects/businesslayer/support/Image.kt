/*
 * An image as the presentation layer gets it: its source and sizing, an optional tap link and
 * optional texts.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

data class Image(
    val source: Source,
    val link: Link?,
    val metadata: Metadata?
) {
    /**
     * aspectRatio is width over height.
     */
    data class Source(
        val url: String,
        val sizingMethod: ImageSizingMethod,
        val aspectRatio: Float
    )

    /**
     * Each text may be null, and captionWithStyle holds spans that caption lacks.
     */
    data class Metadata(
        val altText: String?,
        val caption: String?,
        val captionWithStyle: Text?,
        val copyrightText: String?
    )
}
