/*
 * Turns a content address of one transfer format into ExoPlayer renderers. build reads the URI
 * through a single extractor sample source shared by a MediaCodec video renderer and audio
 * renderer. It passes them to the callback straight away as on-demand media, and the stream-info
 * and time-shift listeners go unused.
 */
package uk.co.quarator.smpan.playercontroller.exo;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener;

/**
 * Builds video and audio renderers that read the content address with the application's user
 * agent, for addresses of one transfer format.
 */
public final class UriTrackRendererBuilder implements TrackRendererBuilder {

    /**
     * Memory is taken in 64 KiB segments; 256 of them cap the sample source at 256 × 65 536 = 16
     * 777 216 bytes.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 256;

    private final String transferFormat;
    private final Context context;
    private final UserAgent userAgent;

    public UriTrackRendererBuilder(String transferFormat, Context context, UserAgent userAgent) {
        this.transferFormat = transferFormat;
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public boolean canBuild(ResolvedContentUrl contentUrl) {
        // Exact, case-sensitive match; an address with a null format gives false.
        return transferFormat.equals(contentUrl.getTransferFormat());
    }

    @Override
    public void build(ResolvedContentUrl contentUrl, Callback callback, StreamInfoCallback streamInfoCallback,
                      TimeShiftBufferDepthListener timeShiftBufferDepthListener) {
        // The data source sends the application's user agent with each request.
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.parse(contentUrl.getUri()),
                new DefaultUriDataSource(context, userAgent.toString()), new DefaultAllocator(BUFFER_SEGMENT_SIZE),
                BUFFER_SEGMENT_COUNT * BUFFER_SEGMENT_SIZE);
        // Always tagged ON_DEMAND, and video is scaled to fit the surface. build never calls
        // onError, so exceptions thrown here reach the caller.
        callback.onTrackRenderers(new TrackRenderers(MediaMetadata.MediaType.ON_DEMAND)
                .setVideoRenderer(new MediaCodecVideoTrackRenderer(context, sampleSource, MediaCodecSelector.DEFAULT,
                        MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT))
                .setAudioRenderer(new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT)));
    }
}
