package uk.co.quarator.appcore.renderer.component.promo.datatypes

import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * A story promo: its title and link, the layout its [type] picks with that layout's parts, and
 * the space kept above ([spacingBefore]) and below ([spacingAfter]) it.
 */
data class PromoData(
    val title: String,
    val type: PromoType,
    val link: AppCoreLink,
    val timestamp: LastUpdated?,
    val mediaType: MediaType?,
    val spacingBefore: Spacing,
    val spacingAfter: Spacing,
) : Content

/**
 * The promo layouts, from the large one with image and description to the text-only list one.
 */
sealed interface PromoType {
    val behaviour: Behaviour

    /**
     * On expanded screens the image sits beside the text unless [allowHorizontalLayoutForExpanded]
     * is false.
     */
    data class Large(
        val image: PromoImage?,
        val description: String?,
        val aboutTopic: Topic?,
        val titleBadge: TitleBadge?,
        val isLinkEnabled: Boolean,
        override val behaviour: Behaviour,
        val allowHorizontalLayoutForExpanded: Boolean = true,
    ) : PromoType

    data class Medium(
        val image: PromoImage?,
        val aboutTopic: Topic?,
        val titleBadge: TitleBadge?,
        override val behaviour: Behaviour,
    ) : PromoType

    data class Small(
        val image: PromoImage?,
        val aboutTopic: Topic?,
        val titleBadge: TitleBadge?,
        override val behaviour: Behaviour,
    ) : PromoType

    data class List(
        val aboutTopic: Topic?,
        val titleBadge: TitleBadge?,
        override val behaviour: Behaviour,
    ) : PromoType

    /**
     * The title is drawn over the image.
     */
    data class Image(
        val image: PromoImageWithAspectRatio,
        override val behaviour: Behaviour = Behaviour.ExpandHorizontally,
    ) : PromoType
}

/**
 * A promo image with the widths it is served at and its aspect ratio.
 */
data class PromoImage(val url: String, val metadata: Metadata) {
    data class Metadata(val widthSteps: List<Int>, val aspectRatios: PromoAspectRatioData) {
        /**
         * The image keeps its own ratio ([imageAspectRatio], the promo default when unknown) inside a
         * container of the promo default ratio, so promos line up whatever their images.
         */
        data class PromoAspectRatioData(val imageAspectRatio: Float?) {
            val imageAspectRatioResolved: Float
                get() = imageAspectRatio ?: PromoPlugin.defaultAspectRatio

            val containerAspectRatioResolved: Float
                get() = PromoPlugin.defaultAspectRatio
        }
    }
}

/**
 * The image of an image promo, drawn at its own aspect ratio; [Blank] keeps the space of a missing
 * image.
 */
sealed interface PromoImageWithAspectRatio {
    val url: String?
    val metadata: Metadata

    data class Metadata(val aspectRatio: Float, val supportedWidths: List<Int>)

    data class Default(override val url: String, override val metadata: Metadata) : PromoImageWithAspectRatio

    data class Blank(val aspectRatio: Float) : PromoImageWithAspectRatio {
        override val url: String? = null
        override val metadata = Metadata(aspectRatio, emptyList())
    }
}

/**
 * The audio or video a promo leads to, read out before its title.
 */
data class MediaType(val avTypeData: AVTypeData, val duration: Duration?) {
    val contentDescription: String
        get() = listOfNotNull(avTypeData.label, duration?.screenReader).joinToString(", ")
}

data class AVTypeData(val type: AVType, val label: String) {
    enum class AVType {
        Audio,
        Video,
    }
}

/**
 * A running time as shown ("0:30") and as read out ("30 seconds").
 */
data class Duration(val timeLabel: String, val screenReader: String)

/**
 * A promo's timestamp as shown and as read out.
 */
data class TimestampData(val text: String, val contentDescription: String)
