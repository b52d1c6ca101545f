/*
 * Turns a Media content item into a single MediaData entry for the renderer. The entry holds a
 * playable part with a duration, a player and type-specific accessibility text, plus an optional
 * display image and caption. map drives the work, calling each helper once. The helpers take their
 * mappers, string resources and player factory from the shared MappingContext. Every choice of
 * string resource or player media type is made from the source type, video or audio. transform
 * builds the poster URL by filling a width-and-height placeholder.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import java.util.Locale
import kotlin.math.floor
import kotlin.time.Duration
import uk.co.quarator.android.media.player.MediaItem
import uk.co.quarator.android.media.player.MediaPlayerOptions
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData.Media.Playable.PlayableMediaTypeData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Media
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.MediaSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.MediaSource.Type
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.presmapping.appcore.R

internal class MediaMapper(private val mappingContext: MappingContext) {

    /**
     * onError may be null and is handed through createMediaPlayer to the player factory unchanged.
     */
    fun map(input: Media, onError: ((String) -> Unit)?): List<Content> = listOf(
        MediaData(
            media = MediaData.Media.Playable(
                duration = mapDuration(input.source.duration),
                mediaPlayer = createMediaPlayer(input.source, input.image, input.metadata?.producer, input.metadata?.title, onError),
                guidanceMessage = input.metadata?.guidanceMessage,
                typeData = mapPlayableTypeData(input.source.type),
            ),
            displayImage = mapDisplayImage(input.image, input.source.type),
            caption = mapCaption(input.metadata?.caption, input.metadata?.captionWithStyle),
            horizontalInnerSpacing = Spacing.Theme,
            verticalOuterSpacing = Spacing.None,
            horizontalOuterSpacing = Spacing.Theme,
        ),
    )
    /**
     * Picks the renderer's media type and the play control's content description string for the
     * source type.
     */
    fun mapPlayableTypeData(type:Type): PlayableMediaTypeData =
        when (type) {
            Type.VIDEO -> PlayableMediaTypeData(
                type = PlayableMediaTypeData.PlayableMediaType.Video,
                contentDescription = mappingContext.androidContext.getString(R.string.media_video_play_content_description),

            )
            Type.AUDIO -> PlayableMediaTypeData(
                type = PlayableMediaTypeData.PlayableMediaType.Audio,
                contentDescription = mappingContext.androidContext.getString(R.string.media_audio_play_content_description),
            )
        }

    /**
     * The player always gets default options.
     */
    fun createMediaPlayer(
        source: MediaSource,
        image: Image?,
        producer: String?,
        title: String?,
        onError: ((String) -> Unit)?,
    ) = mappingContext.mediaPlayerFactory.createMediaPlayer(
        context = mappingContext.androidContext,
        mediaItem =
        MediaItem(
            id = source.id,
            mediaType = when (source.type) {
                Type.VIDEO -> MediaItem.MediaType.Video
                Type.AUDIO -> MediaItem.MediaType.Audio
            },
            poster = image?.let {
                // The poster is null both when there is no image and when the image URL lacks the
                // {width}xn placeholder, since transform returns null then.
                transform(image.source.url, 720)
            },
            producer = producer,
            title = title,
        ),
        mediaPlayerOptions = MediaPlayerOptions(),
        onError = onError,
    )

    /**
     * A styled caption wins over a plain one and keeps its span ranges. A plain caption gets no
     * spans, and with neither there is no caption.
     */
    fun mapCaption(caption: String?, captionWithStyle: Text?): MediaData.Caption? = when {
        captionWithStyle != null -> MediaData.Caption(
            caption = captionWithStyle.text,
            captionSpanRanges = mappingContext.spanRangeMapper().map(captionWithStyle),
        )

        caption != null -> MediaData.Caption(
            caption = caption,
            captionSpanRanges = listOf(),
        )

        else -> null
    }

    /**
     * No image gives no display image. The content description joins the type-specific player
     * string and the image's alt text with a comma and a space. With no alt text, the description
     * ends in that comma and space.
     */
    fun mapDisplayImage(image: Image?, type: Type): MediaData.DisplayImage? = image?.let {
        MediaData.DisplayImage(
            url = it.source.url,
            supportedWidths = mappingContext.imageMapper().mapImageSizingMethodToAppCoreWidths(it.source.sizingMethod),
            aspectRatio = it.source.aspectRatio,
            contentDescription = "${
                when (type) {
                    Type.VIDEO -> mappingContext.androidContext.getString(R.string.media_video_player_content_description)
                    Type.AUDIO -> mappingContext.androidContext.getString(R.string.media_audio_player_content_description)
                }
            }, ${it.metadata?.altText.orEmpty()}",
        )
    }

    /**
     * Returns null when the duration mapper gives null. Otherwise it copies that result's text and
     * content description into the renderer's duration type.
     */
    fun mapDuration(duration: Duration) = mappingContext.durationMapper().mapToMediaDuration(duration)?.let {
        MediaData.Media.Playable.Duration(
            text = it.text,
            contentDescription = it.contentDescription,
        )
    }

    /**
     * @param url: image URL containing a {width}xn placeholder
     * width is divided by 16 rounded down and multiplied by 16, height is 9/16 of that width
     */
    fun transform(url: String, width: Int): String? = when {
        url.contains("{width}xn") -> {
            // For example, width 720 gives 720 / 16 = 45, which is multiplied back to 720. The
            // height is then 720 * 9 / 16 = 405, so the placeholder becomes 720x405. A width of
            // 730 also comes out as 720.
            val widthMod = floor((width / 16).toDouble()).toInt() * 16
            val heightMod = (widthMod * 9) / 16
            // Formatting with Locale.ENGLISH keeps the numbers as ASCII digits whatever the device
            // locale is.
            url.replace("{width}xn", "%dx%d".format(Locale.ENGLISH, widthMod, heightMod))
        }
        else -> null
    }

    companion object
}
