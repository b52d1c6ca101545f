/*
 * Wraps the platform player in a state machine with seven states. Public commands and the platform
 * callbacks wired in initialise() move it between states. Those changes end in notifyStateChanged,
 * which passes this object to the single OnStateChange listener so it can read the getters;
 * initialise and reset are the exceptions and do not notify. PlayerCallback separately receives
 * play, pause, resume, completion and error events. While playing, a main-looper Handler re-posts
 * progressRunnable every PROGRESS_INTERVAL_MS so that position updates reach the listener.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import bbc.mobile.news.v3.common.media.InternalMediaPlayerInterface;
import bbc.mobile.news.v3.common.media.PlayerCallback;

import java.io.IOException;

/**
 * The in-app player behind MediaService: it plays the stream URL the media selector chose through
 * the platform MediaPlayer and tells its listener after every change of state. MediaState takes a
 * snapshot of it on each change.
 */
public class InternalMediaPlayer implements InternalMediaPlayerInterface {

    /**
     * Gets the player itself, so the listener reads state through isPlaying, getPosition and the
     * other getters.
     */
    public interface OnStateChange {
        void onPlayerStateChanged(InternalMediaPlayer mediaPlayer);
    }

    /**
     * PLAYING, PAUSED and COMPLETED are reached only through callbacks or commands that need a
     * live platform player, and finish() leaves FINISHED. So in those three states player is
     * non-null, which lets pause, resume and seekTo use it without a null check.
     */
    private enum State { RESET, PREPARING, PLAYING, PAUSED, COMPLETED, ERROR, FINISHED }

    /**
     * While playing, the listener hears about the position this often.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Context context;
    /**
     * The same progressRunnable instance is always posted, so removeCallbacks can cancel whichever
     * tick is pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressRunnable = this::onProgress;

    /**
     * Null before the first initialise and after finish.
     */
    private android.media.MediaPlayer player;
    private OnStateChange listener;
    private PlayerCallback playerCallback;
    /**
     * surface wraps surfaceTexture; this class creates and releases the Surface, but never the
     * texture.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    private State state = State.RESET;
    private boolean buffering;
    /**
     * True only during the first of the two notifications onCompletion sends.
     */
    private boolean transitioning;
    /**
     * Set by play and read by onPrepared: false leaves the prepared media PAUSED at the start.
     */
    private boolean startWhenPrepared;
    /**
     * clearPlayback clears source on reset, finish and every play, but contentUrl changes only
     * when play is called with a new URL.
     */
    private String source;
    private String contentUrl;
    /**
     * Set only by showError; platform errors leave it null.
     */
    private String errorMessage;
    private int duration;
    /**
     * Buffering progress as a percentage from 0 to 100, taken from the platform's updates.
     */
    private int bufferedPercent;
    private int videoWidth;
    private int videoHeight;

    public InternalMediaPlayer(Context context) {
        this.context = context;
    }

    public void setOnStateChangeListener(OnStateChange listener) {
        this.listener = listener;
    }

    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    /**
     * Creates the platform player on first use; after finish() it makes a new one.
     */
    public void initialise() {
        if (player == null) {
            player = new android.media.MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(mp -> onPrepared());
            player.setOnCompletionListener(mp -> onCompletion());
            player.setOnErrorListener((mp, what, extra) -> onPlayerError(what, extra));
            player.setOnInfoListener((mp, what, extra) -> onInfo(what));
            player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
            player.setOnVideoSizeChangedListener((mp, width, height) -> onVideoSize(width, height));
            // A finished seek notifies the listener, so it can read the new position.
            player.setOnSeekCompleteListener(mp -> notifyStateChanged());
            // A surface set while no platform player existed is attached now.
            if (surface != null) {
                player.setSurface(surface);
            }
        }
        // State becomes RESET even when the player already existed, without resetting the player
        // or notifying the listener; play follows this with player.reset().
        state = State.RESET;
    }

    public void reset() {
        // Cancels any pending tick; the state goes to RESET silently.
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.reset();
        }
        clearPlayback();
        state = State.RESET;
    }

    @Override
    public void play(String url) {
        play(url, true);
    }

    @Override
    public void play(String url, boolean startPlaying) {
        // initialise guarantees a player exists, and reset puts it back to idle, so setDataSource
        // is allowed even while something else is playing.
        initialise();
        player.reset();
        clearPlayback();
        source = url;
        contentUrl = url;
        startWhenPrepared = startPlaying;
        try {
            player.setDataSource(context, Uri.parse(url));
            // PREPARING is announced before prepareAsync, so the listener always sees it before
            // onPrepared.
            state = State.PREPARING;
            notifyStateChanged();
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onPlayerError(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void pause() {
        // In any state other than PLAYING the call does nothing and notifies no one.
        if (state == State.PLAYING) {
            player.pause();
            state = State.PAUSED;
            handler.removeCallbacks(progressRunnable);
            if (playerCallback != null) {
                playerCallback.onPause();
            }
            notifyStateChanged();
        }
    }

    /**
     * Carries on from a pause; after the end of the media it starts again from the beginning.
     */
    public void resume() {
        if (state == State.PAUSED || state == State.COMPLETED) {
            if (state == State.COMPLETED) {
                // For example, a 60-second clip that has ended is rewound to 0 before start.
                player.seekTo(0);
            }
            start();
            if (playerCallback != null) {
                playerCallback.onResume();
            }
            notifyStateChanged();
        }
    }

    public void seekTo(int millis) {
        // Ignored in RESET, PREPARING, ERROR and FINISHED. Seeking after completion switches to
        // PAUSED, so a later resume continues from the new position instead of rewinding to 0.
        if (state == State.PLAYING || state == State.PAUSED || state == State.COMPLETED) {
            player.seekTo(millis);
            if (state == State.COMPLETED) {
                state = State.PAUSED;
            }
            notifyStateChanged();
        }
    }

    /**
     * Stops playback and releases the platform player; the listener hears a finished state.
     */
    @Override
    public void finish() {
        // After this, initialise or play builds a fresh platform player; contentUrl is kept.
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
        clearPlayback();
        state = State.FINISHED;
        notifyStateChanged();
    }

    /**
     * Puts the player in the error state with a message for the controls, e.g. when the media
     * selector fails before there is anything to play.
     */
    public void showError(String title, String details) {
        // The platform player is reset but not released, and PlayerCallback is not told.
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.reset();
        }
        state = State.ERROR;
        // The title is used alone when details are null; otherwise the two are joined by a
        // newline.
        errorMessage = details == null ? title : title + "\n" + details;
        notifyStateChanged();
    }

    public void setVolume(float left, float right) {
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Passing the same texture again does nothing, so repeated calls create no extra Surfaces.
        if (this.surfaceTexture == surfaceTexture) {
            return;
        }
        this.surfaceTexture = surfaceTexture;
        // The new Surface is handed to the player before the old one is released. Passing null
        // detaches the video output.
        Surface oldSurface = surface;
        surface = surfaceTexture == null ? null : new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    private void start() {
        player.start();
        state = State.PLAYING;
        // Removing before posting keeps at most one tick queued, even when start runs while a tick
        // is still pending.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, PROGRESS_INTERVAL_MS);
    }

    private void clearPlayback() {
        source = null;
        errorMessage = null;
        duration = 0;
        bufferedPercent = 0;
        buffering = false;
    }

    void onPrepared() {
        // A negative platform duration is clamped to 0, which makes isSeekable false.
        duration = Math.max(player.getDuration(), 0);
        if (startWhenPrepared) {
            start();
            if (playerCallback != null) {
                playerCallback.onPlay();
            }
        } else {
            state = State.PAUSED;
        }
        notifyStateChanged();
    }

    /**
     * The end of the media is told twice: first as a transition, then as the completed state that
     * a resume plays again.
     */
    void onCompletion() {
        // A completion that arrives outside PLAYING or PAUSED, such as after an error or finish,
        // is dropped.
        if (state != State.PLAYING && state != State.PAUSED) {
            return;
        }
        handler.removeCallbacks(progressRunnable);
        state = State.COMPLETED;
        buffering = false;
        // PlayerCallback.onCompleted runs between the transitioning notification and the final
        // one.
        transitioning = true;
        notifyStateChanged();
        transitioning = false;
        if (playerCallback != null) {
            playerCallback.onCompleted();
        }
        notifyStateChanged();
    }

    boolean onPlayerError(int what, int extra) {
        handler.removeCallbacks(progressRunnable);
        state = State.ERROR;
        errorMessage = null;
        if (playerCallback != null) {
            playerCallback.onError();
        }
        notifyStateChanged();
        // Returning true marks the error as handled, so the platform does not also call
        // onCompletion.
        return true;
    }

    boolean onInfo(int what) {
        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            buffering = true;
            notifyStateChanged();
        } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            buffering = false;
            notifyStateChanged();
        }
        // Only the start and end of buffering change state; other info is left unhandled.
        return false;
    }

    void onVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        notifyStateChanged();
    }

    void onProgress() {
        // The tick is re-posted only while PLAYING, so the chain stops on its own after a pause,
        // completion or error.
        if (state == State.PLAYING) {
            notifyStateChanged();
            handler.postDelayed(progressRunnable, PROGRESS_INTERVAL_MS);
        }
    }

    private void notifyStateChanged() {
        if (listener != null) {
            listener.onPlayerStateChanged(this);
        }
    }

    public String getSource() {
        return source;
    }

    /**
     * The content stream last asked for; it stays after an error, for the error panel.
     */
    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * The stream's file name, the last segment of its URL.
     */
    public String getContentId() {
        return contentUrl == null ? null : Uri.parse(contentUrl).getLastPathSegment();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getPosition() {
        // The platform position is read only in PLAYING or PAUSED; COMPLETED reports the full
        // duration, and every other state reports 0.
        if (player != null && (state == State.PLAYING || state == State.PAUSED)) {
            return player.getCurrentPosition();
        }
        return state == State.COMPLETED ? duration : 0;
    }

    public float getBufferedFraction() {
        // For example, 45 percent gives 0.45.
        return bufferedPercent / 100f;
    }

    public float getPlaybackRate() {
        // Returns 1 only while playing without a buffering stall; a stalled stream reads as 0.
        return state == State.PLAYING && !buffering ? 1f : 0f;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public boolean isFinished() {
        return state == State.FINISHED;
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    public boolean isPaused() {
        return state == State.PAUSED;
    }

    public boolean isCompleted() {
        return state == State.COMPLETED;
    }

    public boolean isBuffering() {
        return buffering;
    }

    /**
     * Live streams report no duration, so they can't be seeked.
     */
    public boolean isSeekable() {
        return duration > 0 && (state == State.PLAYING || state == State.PAUSED || state == State.COMPLETED);
    }

    public boolean isPreparing() {
        return state == State.PREPARING;
    }

    public boolean isReset() {
        return state == State.RESET;
    }

    public boolean isError() {
        return state == State.ERROR;
    }

    public boolean hasError() {
        // A platform error leaves errorMessage null, so isError is true but hasError is false;
        // only showError makes both true.
        return state == State.ERROR && errorMessage != null;
    }

    public boolean isTransitioning() {
        return transitioning;
    }
}
