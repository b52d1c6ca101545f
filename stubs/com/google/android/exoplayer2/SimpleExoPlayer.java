// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer:exoplayer, not served): only the
// members the Newstream video ad (VideoAdFragment) calls. Ads are off in this build; it decodes nothing.
package com.google.android.exoplayer2;

import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the player state the caller reads and tells its listeners about it; no media is read or
 * shown.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;

    public void setVideoTextureView(TextureView textureView) {
    }

    public void prepare(MediaSource mediaSource) {
        playbackState = STATE_READY;
        notifyState();
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void release() {
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    public boolean isLoading() {
        return false;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public Format getVideoFormat() {
        return null;
    }

    private void notifyState() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
