package uk.co.quarator.android.media.player

import uk.co.quarator.echo.Media
import uk.co.quarator.echo.enumerations.MediaAvType
import uk.co.quarator.echo.enumerations.MediaConsumptionMode
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.smpan.echostats.EchoAVStatisticsProvider
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

class EchoAVStaticProviderFactory(private val echo: Echo) {

    fun create(mediaItem: MediaItem): AVStatisticsProvider {
        // The when covers every MediaType, so adding a type stops this compiling until it has an
        // Echo type.
        val mediaAvType = when (mediaItem.type) {
            MediaItem.MediaType.Video -> MediaAvType.VIDEO
            MediaItem.MediaType.Audio -> MediaAvType.AUDIO
        }
        // Every item is reported as on-demand.
        return EchoAVStatisticsProvider(echo, Media(mediaAvType, MediaConsumptionMode.ON_DEMAND).apply {
            versionId = mediaItem.vpid
            // A null producer or title leaves the Media default in place.
            mediaItem.nationsProducer?.let { producer = it }
            mediaItem.mediaTitle?.let { name = it }
        })
    }
}
