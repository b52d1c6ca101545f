/*
 * Holds the renderers, optional subtitles source and media type built for one piece of media, and
 * applies them to an ExoPlayer. The two renderer setters return this so builders can chain them.
 * prepare hands both renderers to the player, and the surface waits in a field until updatePlayer
 * sends it on.
 */
package uk.co.quarator.smpan.playercontroller.exo;

import android.view.Surface;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;

import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesSource;

/**
 * The renderers built for one piece of media, and how to give them to a player.
 */
public final class TrackRenderers {

    private final MediaMetadata.MediaType mediaType;
    private TrackRenderer videoRenderer;
    private TrackRenderer audioRenderer;
    private ExoSubtitlesSource subtitlesSource;
    private Surface surface;

    public TrackRenderers(MediaMetadata.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public TrackRenderers setVideoRenderer(TrackRenderer videoRenderer) {
        this.videoRenderer = videoRenderer;
        return this;
    }

    public TrackRenderers setAudioRenderer(TrackRenderer audioRenderer) {
        this.audioRenderer = audioRenderer;
        return this;
    }

    public void setExoSubtitlesSource(ExoSubtitlesSource subtitlesSource) {
        this.subtitlesSource = subtitlesSource;
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }

    public ExoSubtitlesSource getSubtitlesSource() {
        return subtitlesSource;
    }

    public boolean hasSubtitles() {
        return subtitlesSource != null;
    }

    public void prepare(ExoPlayer player) {
        player.prepare(videoRenderer, audioRenderer);
    }

    /**
     * Remembers the surface to draw video on; a null surface stops drawing.
     */
    public void setSurface(Surface surface, ExoPlayer player) {
        // Only stores the surface and ignores the player argument, so the screen changes only when
        // updatePlayer runs.
        this.surface = surface;
    }

    /**
     * Hands the remembered surface to the video renderer.
     */
    public void updatePlayer(ExoPlayer player) {
        // ExoPlayer delivers this message to the video renderer on its playback thread; a stored
        // null surface is sent as null.
        player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
    }
}
