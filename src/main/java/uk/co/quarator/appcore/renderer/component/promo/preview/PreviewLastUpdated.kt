/*
 * Shared sample values for the promo previews: a relative timestamp, a promo builder, an image and
 * a topic. Each preview-data class calls promo() with its own PromoType and reuses the image and
 * topic, so the samples differ only in layout type.
 */
package uk.co.quarator.appcore.renderer.component.promo.preview

import java.util.concurrent.TimeUnit
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.Duration
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * The update time the promo previews show: two hours before the preview is drawn.
 */
object PreviewLastUpdated {
    /**
     * This is a getter, not a stored value, so every read builds a new LastUpdated from the
     * current clock. Each promo() call therefore stays two hours (7,200,000 ms) in the past,
     * however long the preview has been running.
     */
    val timestamp: LastUpdated
        get() = LastUpdated(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2), "en-gb")

    /**
     * A promo of the given type with the preview title, link, timestamp and video mark.
     */
    internal fun promo(type: PromoType) = PromoData(
        title = "This is a promo headline. It may span more than one line.",
        type = type,
        link = Link(listOf(Payload("url", "www.promo.example"))),
        timestamp = timestamp,
        mediaType = MediaType(AVTypeData(AVTypeData.AVType.Video, "Watch"), Duration("0:30", "30 seconds")),
        spacingBefore = Spacing.Theme,
        spacingAfter = Spacing.Theme,
    )

    /**
     * The metadata lists a single supported width, 600, and takes its aspect ratio from the
     * landscape constant in RendererConstants.
     */
    internal val image = PromoImage(
        "https://picsum.photos/3200/1800",
        PromoImage.Metadata(listOf(600), PromoImage.Metadata.PromoAspectRatioData(RendererConstants.AspectRatio.Landscape.value)),
    )

    /**
     * The third argument is the topic's contentDescription, which VerticalPromo passes to the
     * attribution as the author.
     */
    internal val topic = Topic("Subject", Link(listOf(Payload("url", "www.promoSubject.example"))), "In the section subject.")
}
