package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ImageContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.GalleryPresentation
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.presmapping.appcore.R

class ImageContainerMapper(private val mappingContext: MappingContext) {

    fun map(input: ImageContainer): List<Content> =
        MediaData(
            media = MediaData.Media.Static(
                link = mapLink(input.image.link, input.image.source.url),
                copyrightLabel = input.image.metadata?.copyrightText,
                accessibilityClickLabel = mappingContext.androidContext.getString(R.string.media_image_accessibility_click_label)
            ),
            displayImage = MediaData.DisplayImage(
                url = input.image.source.url,
                supportedWidths = mappingContext.imageMapper()
                    .mapImageSizingMethodToAppCoreWidths(input.image.source.sizingMethod),
                aspectRatio = input.image.source.aspectRatio,
                contentDescription = input.image.metadata?.altText
            ),
            caption = mapCaption(
                caption = input.image.metadata?.caption,
                captionWithStyle = input.image.metadata?.captionWithStyle
            ),
            verticalOuterSpacing = Spacing.Theme,
            horizontalOuterSpacing = Spacing.None,
            horizontalInnerSpacing = Spacing.Theme
        ).let {
            listOf(it)
        }

    /**
     * A styled caption takes priority over a plain one. With both set, the styled text and its
     * span ranges from spanRangeMapper are used. With only plain text, the span ranges are empty.
     * With neither, the result is null and MediaData gets no caption.
     */
    private fun mapCaption(caption: String?, captionWithStyle: Text?) =
        captionWithStyle?.let {
            MediaData.Caption(
                caption = it.text,
                captionSpanRanges = mappingContext.spanRangeMapper().map(it)
            )
        } ?: caption?.let {
            MediaData.Caption(caption = it, captionSpanRanges = emptyList())
        }

    /**
     * The fallback runs whenever the let yields null, not just when link is null. Its single
     * payload is keyed by GalleryPresentation's simple class name and has no trackers.
     */
    private fun mapLink(
        link: uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link?,
        imageSourceUrl: String?
    ): Link =
        link?.let {
            mappingContext.linkMapper().mapOptional(it)
        } ?: run {
            // Without a usable link, tapping the image opens it in a gallery
            Payload(
                GalleryPresentation(imageSourceUrl ?: "")::class.java.simpleName,
                uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link(
                    imageSourceUrl ?: "",
                    "",
                    GalleryPresentation(imageSourceUrl ?: "")
                )
            ).let { payload ->
                Link(
                    payloads = listOf(payload),
                    trackers = emptyList()
                )
            }
        }
}
