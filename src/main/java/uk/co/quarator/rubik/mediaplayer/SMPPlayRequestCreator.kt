package uk.co.quarator.rubik.mediaplayer

import android.content.Context
import javax.inject.Inject
import uk.co.quarator.android.media.player.MediaPlayerOptions
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage
import uk.co.quarator.smpan.media.model.MediaContentVpid
import uk.co.quarator.smpan.media.model.MediaMetadata

/**
 * Makes the player's request for a Rubik media item: its version, video or audio, on demand or
 * live (a live stream has no length), its poster at the screen's width, its title and episode.
 */
class SMPPlayRequestCreator @Inject constructor(
    smpAgentConfig: SmpAgentConfig,
    avStatisticsProviderFactory: AVStatisticsProviderFactory,
    mediaPlayerOptions: MediaPlayerOptions,
    context: Context,
    mediaSelectorConfigurationProvider: RubikMediaSelectorConfigurationProvider,
    private val imageTransformer: ImageTransformer
) {
    fun create(media: Media): PlayRequest = PlayRequest.create(
        MediaContentVpid(media.source.id),
        if (media.source.durationMillis == null) MediaMetadata.MediaType.SIMULCAST else MediaMetadata.MediaType.ON_DEMAND,
        when (media.source.type) {
            Media.Source.Type.Video -> MediaMetadata.MediaAvType.VIDEO
            Media.Source.Type.Audio -> MediaMetadata.MediaAvType.AUDIO
        }
    ).apply {
        media.image?.let { withImageUrl(MediaContentHoldingImage(imageTransformer.transform(it.source))) }
        media.metadata?.title?.let { withTitle(it) }
        media.source.episodePid?.let { withEpisodePid(MediaContentEpisodePid(it)) }
        withDuration(media.source.durationMillis)
    }.build()
}
