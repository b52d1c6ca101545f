/*
 * Turns a context and optional collaborators, set through the constructor or the fluent
 * with-methods, into a DecoderFactory. The with-methods change this builder and return it, so they
 * must run before build to take effect. build returns an injected DecoderFactory unchanged.
 * Otherwise it passes the clock, player factory, configuration and a track renderer builder
 * directory to ExoDecoderFactory.
 */
package uk.co.quarator.smpan

import android.content.Context
import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.monitoring.Clock
import uk.co.quarator.smpan.monitoring.SystemClock
import uk.co.quarator.smpan.playback.exo.BBCExoPlayerFactory
import uk.co.quarator.smpan.playback.exo.ExoDecoderFactory

@SMPUnpublished
class ExoDecoderFactoryBuilder @JvmOverloads constructor(
        private val context: Context,
        var clock: Clock = SystemClock(),
        var bbcExoPlayerFactory: BBCExoPlayerFactory? = DefaultExoPlayerFactory(),
        var configuration: Configuration? = null,
        var trackRendererBuilderDirectory: TrackRendererBuilderDirectory? = null,
        private var decoderFactory: DecoderFactory? = null) {

    fun build(userAgent: UserAgent?): DecoderFactory {

        // A null configuration is replaced with Configuration.NULL before the early return, so the
        // stored field is non-null after any build call.
        if (configuration == null) {
            configuration = Configuration.NULL
        }

        if (decoderFactory != null) {
            return decoderFactory!!
        }


        // The directory is created and populated only on the first build that finds none. Later
        // builds reuse it, so their userAgent is not used.
        if (trackRendererBuilderDirectory == null) {
            trackRendererBuilderDirectory = TrackRendererBuilderDirectory()
            PlayableContentManager.createTrackRendererBuilders(trackRendererBuilderDirectory!!, context, userAgent)
        }

        return ExoDecoderFactory(bbcExoPlayerFactory, trackRendererBuilderDirectory, clock, configuration)
    }

    fun withClock(clock: Clock) = apply { this.clock = clock }
    fun withExoPlayerFactory(bbcExoPlayerFactory: BBCExoPlayerFactory?) = apply { this.bbcExoPlayerFactory = bbcExoPlayerFactory }

    fun withConfiguration(configuration: Configuration?) = apply { this.configuration = configuration }

    fun withTrackRendererBuilderDirectory(trackRendererBuilderDirectory: TrackRendererBuilderDirectory?) = apply { this.trackRendererBuilderDirectory = trackRendererBuilderDirectory }

    fun withDecoderFactory(decoderFactory: DecoderFactory?) = apply { this.decoderFactory = decoderFactory }
}
