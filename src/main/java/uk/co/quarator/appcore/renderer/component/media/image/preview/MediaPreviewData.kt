/*
 * Supplies a sample duration, caption, image and media for previews, plus four preview composables
 * that pass them to MediaContainer with 12.dp and an empty trailing lambda. The playable samples
 * use an in-memory MediaPlayer whose play and stop only switch playerState between Playing and
 * Stopped, so previews show both states without any real playback.
 */
package uk.co.quarator.appcore.renderer.component.media.image.preview

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.component.media.image.MediaContainer
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData.Media.Playable.PlayableMediaTypeData
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.LinkSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.mediaplayer.MediaPlayer
import uk.co.quarator.appcore.renderer.shared.mediaplayer.PlayerState

/**
 * Sample media for the media previews.
 */
object MediaPreviewData {

    /**
     * The shown text and the spoken text are kept separately, so the play button can display 02:30
     * and read "2 minutes 30 seconds".
     */
    val exampleDuration = MediaData.Media.Playable.Duration("02:30", "2 minutes 30 seconds")

    /**
     * The range's 0 and 7 fit the seven letters of "example", the caption's first word, which
     * carries a link payload with key "url".
     */
    val exampleCaptionRanges = listOf(LinkSpanRange(0, 7, Link(listOf(Payload("url", "https://www.example.com")))))

    val exampleMediaCaption = MediaData.Caption("example caption", exampleCaptionRanges)

    /**
     * The URL keeps its {width} placeholder as written, with the widths 320, 640 and 1024 and the
     * 16:9 ratio (about 1.78) given beside it.
     */
    fun exampleDisplayImage(contentDescription: String = "A sample photo") =
        MediaData.DisplayImage("https://picsum.photos/{width}/180", listOf(320, 640, 1024), 16f / 9f, contentDescription)

    /**
     * The link is null, so by MediaData's rule the static sample is not tappable, and its click
     * label is left empty.
     */
    fun exampleStaticMedia() = MediaData.Media.Static(link = null, copyrightLabel = "Sample copyright", accessibilityClickLabel = "")

    /**
     * A clip of the given type whose player only keeps its state.
     */
    fun dummyMediaPlayer(duration: MediaData.Media.Playable.Duration?, mediaType: PlayableMediaTypeData.PlayableMediaType) =
        MediaData.Media.Playable(
            typeData = PlayableMediaTypeData(mediaType, "Play"),
            duration = duration,
            guidanceMessage = null,
            mediaPlayer = object : MediaPlayer {
                // playerState starts as Stopped, and only play and stop change it.
                override var playerState = PlayerState.Stopped

                // load ignores the container and never calls onPlaybackStopped, so playback never
                // stops by itself in a preview.
                override fun load(mediaContainer: ViewGroup, onPlaybackStopped: () -> Unit) = Unit

                override fun play() {
                    playerState = PlayerState.Playing
                }

                override fun stop() {
                    playerState = PlayerState.Stopped
                }

                override fun unload() = Unit
            },
        )
}

/**
 * A video clip with the sample duration and the short, linked caption.
 */
@Composable
fun PlayableMediaPreview() = MediaContainer(
    MediaPreviewData.dummyMediaPlayer(MediaPreviewData.exampleDuration, PlayableMediaTypeData.PlayableMediaType.Video),
    MediaPreviewData.exampleDisplayImage(),
    MediaPreviewData.exampleMediaCaption,
    12.dp,
) {}

/**
 * An audio clip whose caption is the sample caption plus " - " and "long text " repeated twelve
 * times, with no span ranges, to test wrapping.
 */
@Composable
fun PlayableMediaLongTextPreview() = MediaContainer(
    MediaPreviewData.dummyMediaPlayer(MediaPreviewData.exampleDuration, PlayableMediaTypeData.PlayableMediaType.Audio),
    MediaPreviewData.exampleDisplayImage(),
    MediaData.Caption(MediaPreviewData.exampleMediaCaption.caption + " - " + "long text ".repeat(12), emptyList()),
    12.dp,
) {}

/**
 * A static image with the short, linked caption and no play button.
 */
@Composable
fun StaticMediaPreview() = MediaContainer(
    MediaPreviewData.exampleStaticMedia(),
    MediaPreviewData.exampleDisplayImage(),
    MediaPreviewData.exampleMediaCaption,
    12.dp,
) {}

/**
 * A static image with the same long, unlinked caption as the audio preview.
 */
@Composable
fun StaticMediaLongTextPreview() = MediaContainer(
    MediaPreviewData.exampleStaticMedia(),
    MediaPreviewData.exampleDisplayImage(),
    MediaData.Caption(MediaPreviewData.exampleMediaCaption.caption + " - " + "long text ".repeat(12), emptyList()),
    12.dp,
) {}
