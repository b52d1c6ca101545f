package uk.co.quarator.appcore.renderer.component.imageviewer.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * One image shown on its own, with the widths it is served at and its copyright.
 */
data class ImageViewerData(
    val url: String,
    val widths: List<Int>,
    val aspectRatio: Float,
    val altText: String?,
    val copyrightText: String?,
) : Content
