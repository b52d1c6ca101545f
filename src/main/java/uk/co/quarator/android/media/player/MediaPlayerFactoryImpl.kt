/*
 * Builds the media-selector configuration, the Echo AV statistics factory and the user-interaction
 * reporter once per factory, and shares them with every player it makes. Each player wraps a
 * PlaybackService, which is given the item, onError and a function that builds an SMP. That SMP
 * gets the item's own statistics provider and a new media-selector client.
 */
package uk.co.quarator.android.media.player

import android.content.Context
import java.util.HashMap
import uk.co.quarator.appcore.renderer.shared.mediaplayer.MediaPlayer
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider

/**
 * Makes each media item a player of its own over SMP, which asks the media selector for it and
 * reports its playback to Echo, as the agent the configuration names.
 */
class MediaPlayerFactoryImpl(
    private val smpAgentConfiguration: SMPAgentConfiguration,
    private val echo: Echo,
) : MediaPlayerFactory {
    /**
     * Computed once, with the agent's user agent, and used by each media-selector client built
     * below.
     */
    private val mediaSelectorConfiguration = RubikMediaSelectorConfigurationProvider(
        SecureMediaSelectorBaseUrl(),
        SmpAgentConfig(smpAgentConfiguration.userAgent),
    ).get()
    private val statisticsProviderFactory = EchoAVStaticProviderFactory(echo)
    /**
     * Each user action reaches Echo as its type and name, with the parameters in a new HashMap.
     */
    private val userInteractions = UserInteractionStatisticsProvider { action, parameters ->
        echo.userActionEvent(action.actionType, action.actionName, HashMap(parameters))
    }

    override fun createMediaPlayer(
        context: Context,
        mediaItem: MediaItem,
        mediaPlayerOptions: MediaPlayerOptions,
        onError: ((String) -> Unit)?,
    ): MediaPlayer = MediaPlayerImpl(
        PlaybackService(
            {
                // Built inside a function rather than here, so when and how often it runs is up to
                // PlaybackService; each call makes a new SMP and a new client.
                SMPBuilder.create(
                    context,
                    smpAgentConfiguration.userAgent,
                    statisticsProviderFactory.create(mediaItem),
                    userInteractions,
                ).withMediaSelectorClient(
                    MediaSelectorClient.MediaSelectorClientBuilder().withConfig(mediaSelectorConfiguration).build(),
                ).build()
            },
            mediaItem,
            onError,
        ),
    )
}
