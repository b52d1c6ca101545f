/*
 * Builds Echo-backed AV statistics providers for media items. Each item is described as on-demand
 * Echo media, and its AV type comes from the item's media type.
 */
package uk.co.quarator.android.media.player

import uk.co.quarator.echo.Media
import uk.co.quarator.echo.enumerations.MediaAvType
import uk.co.quarator.echo.enumerations.MediaConsumptionMode
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.smpan.stats.echo.EchoAVStatisticsProvider
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

class EchoAVStaticProviderFactory(private val echo: Echo) : AVStatisticsProviderFactory {

    override fun create(mediaItem: MediaItem): AVStatisticsProvider {
        // This mapping covers both media types, so adding a type breaks the build until it is
        // mapped here.
        val mediaAvType = when (mediaItem.mediaType) {
            MediaItem.MediaType.Video -> MediaAvType.VIDEO
            MediaItem.MediaType.Audio -> MediaAvType.AUDIO
        }
        // The item id becomes versionId. Producer and name are assigned only when the item's value
        // is non-null; otherwise they are not set here.
        return EchoAVStatisticsProvider(echo, Media(mediaAvType, MediaConsumptionMode.ON_DEMAND).apply {
            versionId = mediaItem.id
            mediaItem.producer?.let { producer = it }
            mediaItem.title?.let { name = it }
        })
    }
}
