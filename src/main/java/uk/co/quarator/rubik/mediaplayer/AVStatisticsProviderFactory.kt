package uk.co.quarator.rubik.mediaplayer

import uk.co.quarator.android.media.player.MediaItem
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

/**
 * Makes the audio/video statistics provider that reports the playback of one media item.
 */
interface AVStatisticsProviderFactory {
    fun create(mediaItem: MediaItem): AVStatisticsProvider
}
