/*
 * Implements Decoder on an ExoPlayer. prepare picks the first registered builder that accepts the
 * URL, and that builder reports back through a cancellable callback. The callback stores the
 * renderers, moves the subtitles listener to their subtitle source, then prepares them on the
 * player and applies any surface held by setSurface. Surface, subtitles view, renderers and
 * listeners are fields shared by these paths, so the order of calls matters. setListener should
 * run before prepare for build errors to be reported. setMetadataListener must run before prepare
 * because prepare captures the listener at that moment.
 */
package uk.co.quarator.smpan.playback.exo;

import android.view.Surface;
import android.view.ViewGroup;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.text.Cue;

import java.util.List;

import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playback.MyTimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playback.abstraction.DecoderListener;
import uk.co.quarator.smpan.playback.abstraction.MediaEncodingMetadataListener;
import uk.co.quarator.smpan.playback.abstraction.SubtitlesAvailability;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesSource;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesView;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesViewFactory;

public final class ExoDecoder implements Decoder, ExoSubtitlesSource.ExoSubtitlesListener {

    private ExoPlayer player;
    private TrackRendererBuilderFactory trackRendererBuilderFactory;
    /**
     * Reset on each prepare and used by getProgress to express live positions within the
     * time-shift window.
     */
    private MyTimeShiftBufferDepthListener timeShiftBufferDepthListener;
    /**
     * Replaced on each prepare so cancel only marks the most recent build.
     */
    private CancellableTrackRendererBuilderCallback rendererBuilderCallback;
    private DecoderListener decoderListener;
    private ExoPlayerListener exoPlayerListener;
    private MediaEncodingMetadataListener metadataListener;
    /**
     * Null until a build delivers renderers; getProgress, setSurface and releasePlayer check for
     * this.
     */
    private TrackRenderers trackRenderers;
    private final ExoSubtitlesViewFactory subtitlesViewFactory;
    private ViewGroup subtitlesHolder;
    /**
     * Receives cues from onCues; null before attachToView and after release.
     */
    private ExoSubtitlesView subtitlesView;
    /**
     * Last surface requested, kept so that a later build can apply it.
     */
    private Surface surface;

    public ExoDecoder(ExoPlayer player, TrackRendererBuilderFactory trackRendererBuilderFactory, Clock clock, Configuration config, ExoSubtitlesViewFactory subtitlesViewFactory) {
        this.player = player;
        this.trackRendererBuilderFactory = trackRendererBuilderFactory;
        this.timeShiftBufferDepthListener = new MyTimeShiftBufferDepthListener(clock, config);
        this.subtitlesViewFactory = subtitlesViewFactory;
        // Created here as well so cancel works before any prepare.
        rendererBuilderCallback = new CancellableTrackRendererBuilderCallback();
    }

    @Override
    public void play() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void setListener(DecoderListener decoderListener) {
        this.decoderListener = decoderListener;
        // Each call replaces the earlier player listener.
        if (exoPlayerListener != null) {
            player.removeListener(exoPlayerListener);
        }
        exoPlayerListener = new ExoPlayerListener(this.decoderListener);
        player.addListener(exoPlayerListener);
    }

    @Override
    public void setSurface(Surface surfaceToAttach) {
        // Until prepare's build delivers trackRenderers the surface is only kept; the build's
        // callback hands it on.
        surface = surfaceToAttach;
        if (trackRenderers != null) {
            trackRenderers.setSurface(surfaceToAttach, player);
            trackRenderers.updatePlayer(player);
        }
    }

    @Override
    public void attachToView(ViewGroup subtitlesHolder) {
        this.subtitlesHolder = subtitlesHolder;
        if (this.subtitlesHolder != null) {
            subtitlesView = subtitlesViewFactory.create(this.subtitlesHolder.getContext());
            // The holder is cleared first, so afterwards it contains only the new subtitles view.
            this.subtitlesHolder.removeAllViews();
            this.subtitlesHolder.addView(subtitlesView);
        }
    }

    @Override
    public void release() {
        // Only the subtitles view is detached here; the player itself is released in releasePlayer.
        if (subtitlesHolder != null) {
            subtitlesHolder.removeAllViews();
        }
        subtitlesView = null;
        subtitlesHolder = null;
    }

    @Override
    public void detach() {
        // Passes a null surface, which the renderers, once built, keep.
        setSurface(null);
    }

    @Override
    public void onCues(List<Cue> cues) {
        // Cues that arrive with no attached view are dropped.
        if (subtitlesView != null) {
            subtitlesView.setCues(cues);
        }
    }

    @Override
    public void prepare(ResolvedContentUrl mediaContentUrl) {
        // The time-shift state must not carry over from earlier media.
        timeShiftBufferDepthListener.reset();
        rendererBuilderCallback = new CancellableTrackRendererBuilderCallback();
        TrackRendererBuilder trackRendererBuilder = trackRendererBuilderFactory.findTrackRendererBuilder(mediaContentUrl);
        if (trackRendererBuilder != null) {
            // The metadata callback captures the current metadataListener, so a later
            // setMetadataListener does not affect this build.
            trackRendererBuilder.build(mediaContentUrl, rendererBuilderCallback, new MediaEncodingMetadataUpdatingStreamInfoCallback(metadataListener), timeShiftBufferDepthListener);
        } else {
            // With no matching builder the error goes through the same callback path and reaches
            // decoderListener only if one is set.
            rendererBuilderCallback.onError("no track renderer builder");
        }
    }

    @Override
    public void cancel() {
        rendererBuilderCallback.cancel();
    }

    @Override
    public void seekTo(final long milliSeconds) {
        player.seekTo(milliSeconds);
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void releasePlayer() {
        // After the player is released, this decoder is detached from the subtitle source so that
        // it gets no further cues.
        player.release();
        if (trackRenderers != null) {
            ExoSubtitlesSource subtitlesSource = trackRenderers.getSubtitlesSource();
            if (subtitlesSource != null) {
                subtitlesSource.removeListener(this);
            }
        }
    }

    @Override
    public SubtitlesAvailability getSubtitlesAvailability() {
        return new ExoSubtitlesAvailabilityBuilder(trackRenderers).build();
    }

    @Override
    public void setMetadataListener(MediaEncodingMetadataListener listener) {
        this.metadataListener = listener;
    }

    @Override
    public MediaProgress getProgress() {
        MediaProgress mediaProgress;
        // Live streams report progress relative to the time-shift buffer
        if (trackRenderers != null && trackRenderers.getMediaType() == MediaMetadata.MediaType.SIMULCAST) {
            MediaPosition mediaPosition = MediaPosition.fromMilliseconds(player.getCurrentPosition());
            mediaProgress = timeShiftBufferDepthListener.createProgress(mediaPosition);
        } else {
            MediaEndTime mediaEndTime = MediaEndTime.fromMilliseconds(player.getDuration());
            MediaStartTime mediaStartTime = MediaStartTime.fromMilliseconds(0L);
            mediaProgress = new MediaProgress(mediaStartTime, MediaPosition.fromMilliseconds(player.getCurrentPosition()), mediaEndTime, false);
        }
        return mediaProgress;
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    class CancellableTrackRendererBuilderCallback implements TrackRendererBuilder.Callback {
        private boolean cancelled = false;

        @Override
        public void onTrackRenderers(TrackRenderers trackRenderers) {
            // Stored even when cancelled, so releasePlayer and cancel can later detach the
            // subtitles listener.
            if (ExoDecoder.this.trackRenderers != null && ExoDecoder.this.trackRenderers.getSubtitlesSource() != null) {
                ExoDecoder.this.trackRenderers.getSubtitlesSource().removeListener(ExoDecoder.this);
            }
            ExoDecoder.this.trackRenderers = trackRenderers;
            ExoSubtitlesSource subtitlesSource = trackRenderers.getSubtitlesSource();
            if (subtitlesSource != null) {
                subtitlesSource.addListener(ExoDecoder.this);
            }

            // A cancelled build keeps its renderers but never prepares them on the player or
            // receives the surface.
            if (!cancelled) {
                trackRenderers.prepare(ExoDecoder.this.player);
                // trackRenderers is now set, so setSurface passes the held surface, possibly null,
                // to the renderers and updates the player.
                setSurface(surface);
            }
        }

        @Override
        public void onError(String message) {
            // With no decoder listener set the message is dropped.
            if (decoderListener != null) {
                decoderListener.onErrorMessage(message);
            }
        }

        public void cancel() {
            cancelled = true;
            // Acts on whatever renderers the decoder currently holds, which may come from an
            // earlier build.
            if (trackRenderers != null) {
                ExoSubtitlesSource subtitlesSource = trackRenderers.getSubtitlesSource();
                if (subtitlesSource != null) {
                    subtitlesSource.removeListener(ExoDecoder.this);
                }
            }
        }
    }
}
