/*
 * Turns a list of content items into the image-viewer model for a single image. It keeps only the
 * ImageContainer entries and builds an ImageViewerData for each, using mapSizingMethodToWidths for
 * the width list. It then returns the first entry whose URL equals the requested one.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.imageviewer.datatypes.ImageViewerData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ImageContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.ImageSizingMethod

class ImageContainerToImageViewerMapper {

    /**
     * A SpecificWidths method passes its widths through, and a Legacy method gives its
     * supportedWidths when that is not null. Any other case falls back to the single width 720.
     */
    fun mapSizingMethodToWidths(imageSizingMethod: ImageSizingMethod): List<Int> {
        val fallbackValue = listOf(720)
        return when (imageSizingMethod) {
            is ImageSizingMethod.SpecificWidths -> imageSizingMethod.widths
            is ImageSizingMethod.Legacy -> imageSizingMethod.supportedWidths ?: fallbackValue // fallback value
            else -> fallbackValue
        }
    }

    fun map(items: List<ContentItem>, imageURL: String?): Content? = items
        .filterIsInstance<ImageContainer>()
        .map { item ->
            ImageViewerData(
                url = item.image.source.url,
                widths = mapSizingMethodToWidths(item.image.source.sizingMethod),
                aspectRatio = item.image.source.aspectRatio,
                altText = item.image.metadata?.altText,
                copyrightText = item.image.metadata?.copyrightText,
            )
        }
        .find {
            // Every container is mapped before the search starts. The result is null when no
            // mapped URL equals imageURL, which includes an empty or image-free item list.
            it.url == imageURL
        }

}
