/*
 * Supplies sample PromoData for previewing the image promo, as four captioned variants: full, no
 * timestamp, no media type and blank image. Each variant shares the same title, link, spacing,
 * aspect ratio and width, so it differs only in the field its caption names. The variants are
 * built once into a sequence and exposed through values.
 */
package uk.co.quarator.appcore.renderer.component.promo.imagepromo

import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.Duration
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImageWithAspectRatio
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.preview.PreviewLastUpdated
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Its values feed whatever preview or showcase consumes PreviewData, with each entry rendered
 * under its caption.
 */
class ImagePromoPreviewData : PreviewData<PromoData>() {

    /**
     * Square's value is used for both the Default image metadata and the Blank placeholder, so all
     * four variants lay out at the same ratio.
     */
    private val aspectRatio = RendererConstants.AspectRatio.Square
    /**
     * This is the only entry in each image's supported widths list, so every image offers exactly
     * one source width.
     */
    private val width = 600
    /**
     * Entries that show a timestamp read its timestamp property, and the "No Timestamp" variant
     * passes null instead.
     */
    private val timestamp = PreviewLastUpdated

    /**
     * sequenceOf builds the four entries once, when the instance is created. The three Default
     * images use different URLs from one another. The Spacing.Theme arguments are passed by
     * position after the named ones, so they must stay in the order of PromoData's parameters.
     */
    private val contents = sequenceOf(
        CaptionedContent(
            content = PromoData(
                title = "This is an image promo title.",
                type = PromoType.Image(
                    PromoImageWithAspectRatio.Default(
                        url = "https://picsum.photos/3200/1800",
                        metadata = PromoImageWithAspectRatio.Metadata(aspectRatio.value, listOf(width)),
                    ),
                ),
                link = Link(listOf(Payload("url", "www.listPromo.com"))),
                timestamp = timestamp.timestamp,
                mediaType = MediaType(
                    avTypeData = AVTypeData(AVTypeData.AVType.Video, "Watch"),
                    duration = Duration(timeLabel = "0:30", screenReader = "30 seconds"),
                ),
                Spacing.Theme,
                Spacing.Theme,
            ),
            caption = "Full Promo",
        ),
        CaptionedContent(
            content = PromoData(
                title = "This is an image promo title.",
                type = PromoType.Image(
                    PromoImageWithAspectRatio.Default(
                        url = "https://picsum.photos/3201/1801",
                        metadata = PromoImageWithAspectRatio.Metadata(aspectRatio.value, listOf(width)),
                    ),
                ),
                link = Link(listOf(Payload("url", "www.listPromo.com"))),
                timestamp = null,
                mediaType = MediaType(
                    avTypeData = AVTypeData(AVTypeData.AVType.Audio, "Listen"),
                    duration = Duration(timeLabel = "0:40", screenReader = "40 seconds"),
                ),
                Spacing.Theme,
                Spacing.Theme,
            ),
            caption = "No Timestamp",
        ),
        CaptionedContent(
            content = PromoData(
                title = "This is an image promo title.",
                type = PromoType.Image(
                    PromoImageWithAspectRatio.Default(
                        url = "https://picsum.photos/3202/1802",
                        metadata = PromoImageWithAspectRatio.Metadata(aspectRatio.value, listOf(width)),
                    ),
                ),
                link = Link(listOf(Payload("url", "www.listPromo.com"))),
                timestamp = timestamp.timestamp,
                mediaType = null,
                Spacing.Theme,
                Spacing.Theme,
            ),
            caption = "No Media",
        ),
        CaptionedContent(
            content = PromoData(
                title = "This is an image promo title.",
                type = PromoType.Image(PromoImageWithAspectRatio.Blank(aspectRatio.value)),
                link = Link(listOf(Payload("url", "www.listPromo.com"))),
                timestamp = timestamp.timestamp,
                mediaType = MediaType(
                    avTypeData = AVTypeData(AVTypeData.AVType.Video, "Watch"),
                    duration = Duration(timeLabel = "0:30", screenReader = "30 seconds"),
                ),
                Spacing.Theme,
                Spacing.Theme,
            ),
            caption = "No image",
        ),
    )

    /**
     * Returns the same prebuilt sequence on every read rather than building new entries.
     */
    override val values: Sequence<CaptionedContent<PromoData>>
        get() = contents
}
