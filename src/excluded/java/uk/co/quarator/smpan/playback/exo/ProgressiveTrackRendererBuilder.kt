/*
 * Builds ExoPlayer renderers for progressive content. One extractor sample source over the content
 * URI feeds both a MediaCodec video renderer and an audio renderer. A TTML text renderer is added
 * when the resolved URL carries a subtitle URL. load assembles these into a TrackRenderers for
 * on-demand media and hands it to callback.success before returning. Video size changes go to the
 * video info callback, and every other video event is ignored.
 */
package uk.co.quarator.smpan.playback.exo

import android.content.Context
import android.media.MediaCodec
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer
import com.google.android.exoplayer.MediaCodecSelector
import com.google.android.exoplayer.MediaCodecTrackRenderer
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer
import com.google.android.exoplayer.MediaFormat
import com.google.android.exoplayer.SingleSampleSource
import com.google.android.exoplayer.TrackRenderer
import com.google.android.exoplayer.extractor.ExtractorSampleSource
import com.google.android.exoplayer.text.TextTrackRenderer
import com.google.android.exoplayer.upstream.DefaultAllocator
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer.upstream.DefaultHttpDataSource
import com.google.android.exoplayer.upstream.DefaultUriDataSource
import com.google.android.exoplayer.util.MimeTypes
import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.smpan.DecoderMediaBitrate
import uk.co.quarator.smpan.DecoderResolvedContentUrl
import uk.co.quarator.smpan.media.model.DecoderProgressiveResolvedContentUrl
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers

class ProgressiveTrackRendererBuilder(val context: Context, val userAgent: UserAgent) : TrackRendererBuilder {

    /**
     * Set by prepareSubtitles only when a subtitle URL is present, then passed to setTextRenderer
     * in load.
     */
    internal var textTrackRenderer: TrackRenderer? = null

    /**
     * Does nothing for a null or empty subtitle URL. Otherwise the whole subtitle file is fetched
     * over HTTP as one sample, its transfers go to the bandwidth meter, it is read with
     * trackFormat, and its cues reach textRenderer on the main looper.
     */
    private fun prepareSubtitles(defaultBandwidthMeter: DefaultBandwidthMeter?, textRenderer: ExoTextRenderer, resolvedContentUrl: DecoderResolvedContentUrl) {

        if(resolvedContentUrl.subTitleUrl() != null && resolvedContentUrl.subTitleUrl() != "") {
            val subtitleUri = Uri.parse(resolvedContentUrl.subTitleUrl())
            val sampleSource = DefaultHttpDataSource(userAgent.toString(), null, defaultBandwidthMeter)
            val subtitleSource = SingleSampleSource(subtitleUri, sampleSource, trackFormat)
            textTrackRenderer = TextTrackRenderer(subtitleSource, textRenderer, Looper.getMainLooper())
        }
    }

    override fun load(resolvedContentUrl: DecoderResolvedContentUrl, callback: TrackRendererBuilder.Callback, videoStreamInfoCallback: TrackRendererBuilder.VideoStreamInfoCallback, audioStreamInfoCallback: TrackRendererBuilder.AudioStreamInfoCallback, timeShiftBufferDepthListener: TimeShiftBufferDepthListener) {

        // Memory is handed out in segments of 64 KiB.
        val allocator = DefaultAllocator(BUFFER_SEGMENT_SIZE)

        val bufferedDataSource = DefaultUriDataSource(context, null, userAgent.toString())
        // The buffer limit is 256 segments × 65,536 bytes = 16,777,216 bytes (16 MiB).
        val sampleSource = ExtractorSampleSource(
                Uri.parse(resolvedContentUrl.contentUrl()), bufferedDataSource, allocator,
                BUFFER_SEGMENT_COUNT * BUFFER_SEGMENT_SIZE)

        // The same default selector the video renderer receives directly; only the audio renderer
        // uses this variable.
        val codecSelector = MediaCodecSelector.DEFAULT

        // Events are posted through a Handler on the main looper, so the listener methods below
        // run on the main thread.
        val videoRenderer = MediaCodecVideoTrackRenderer(context, sampleSource, MediaCodecSelector.DEFAULT, 1, 0, Handler(Looper.getMainLooper()), object : MediaCodecVideoTrackRenderer.EventListener {
            override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                // Only the dimensions are known here, so the bitrate is reported as 0.
                videoStreamInfoCallback.videoInfo(width, height, DecoderMediaBitrate(0))
            }

            override fun onCryptoError(e: MediaCodec.CryptoException) {

            }

            override fun onDecoderInitializationError(e: MediaCodecTrackRenderer.DecoderInitializationException) {

            }

            override fun onDecoderInitialized(decoderName: String, elapsedRealtimeMs: Long, initializationDurationMs: Long) {
            }

            override fun onDroppedFrames(count: Int, elapsedMs: Long) {

            }

            override fun onDrawnToSurface(surface: Surface) {
            }

        }, -1)

        // It shares sampleSource with the video renderer, so both take their tracks from one
        // extraction of the file.
        val audioRenderer = MediaCodecAudioTrackRenderer(sampleSource, codecSelector)

        // Progressive content is always reported as on-demand.
        val trackRenderers = TrackRenderers(MediaMetadata.MediaType.ONDEMAND)
        val exoTextRenderer = ExoTextRenderer()
        val defaultBandwidthMeter = DefaultBandwidthMeter()

        // This must run before callback.success so that textTrackRenderer is set when it is handed
        // to setTextRenderer.
        prepareSubtitles(defaultBandwidthMeter, exoTextRenderer, resolvedContentUrl)
        // Registers exoTextRenderer as the subtitle source, so listeners added to it receive the
        // cues decoded by the text renderer.
        trackRenderers.setExoSubtitlesSource(exoTextRenderer)
        callback.success(trackRenderers
                .setVideoRenderer(videoRenderer)
                .setAudioRenderer(audioRenderer)
                .setTextRenderer(textTrackRenderer))

    }

    override fun supportsContentUrl(contentUrl: DecoderResolvedContentUrl): Boolean {
        // Accepts DecoderProgressiveResolvedContentUrl and its subclasses; every other resolved
        // URL type is declined.
        return DecoderProgressiveResolvedContentUrl::class.java.isInstance(contentUrl)
    }

    companion object {
        private val BUFFER_SEGMENT_SIZE = 64 * 1024
        private val BUFFER_SEGMENT_COUNT = 256

        /**
         * Each access builds a new TTML text format with an empty track id.
         */
        internal val trackFormat: MediaFormat
            get() {
                return MediaFormat.createTextFormat("", MimeTypes.APPLICATION_TTML, -1, -2L, null)
            }
    }

}
