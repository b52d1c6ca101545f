package uk.co.quarator.appcore.renderer.component.media.image.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.SpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.mediaplayer.MediaPlayer

/**
 * An image, or a video or audio clip shown by its image, with an optional caption. The outer
 * spacing insets the cell; the inner horizontal spacing insets the caption.
 */
data class MediaData(
    val media: Media,
    val displayImage: DisplayImage?,
    val caption: Caption?,
    val horizontalOuterSpacing: Spacing,
    val verticalOuterSpacing: Spacing,
    val horizontalInnerSpacing: Spacing,
) : Content {
    sealed interface Media {
        /**
         * A still image; a link makes it tappable, labelled accessibilityClickLabel.
         */
        data class Static(
            val link: Link?,
            val copyrightLabel: String?,
            val accessibilityClickLabel: String,
        ) : Media

        /**
         * A clip that the player loads over its image when the play button is tapped.
         */
        data class Playable(
            val typeData: PlayableMediaTypeData,
            val duration: Duration?,
            val guidanceMessage: String?,
            val mediaPlayer: MediaPlayer,
        ) : Media {
            data class Duration(val text: String, val contentDescription: String)

            /**
             * Video or audio, with the spoken label of its play button.
             */
            data class PlayableMediaTypeData(val type: PlayableMediaType, val contentDescription: String) {
                enum class PlayableMediaType {
                    Video,
                    Audio,
                }
            }
        }
    }

    data class DisplayImage(
        val url: String,
        val supportedWidths: List<Int>?,
        val aspectRatio: Float?,
        val contentDescription: String?,
    )

    data class Caption(val caption: String, val captionSpanRanges: List<SpanRange>)
}
