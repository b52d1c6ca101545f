/*
 * Android view that wraps an SMP DASH player and adapts the player's listeners to
 * NewstreamVideoPlayer.Callback. initPlayer creates the player and keeps the chrome scene, setItem
 * builds the PlayRequest, and setListener stores the callback. startPlayback attaches the embedded
 * window the first time, loads the request unless a load is already under way, registers listeners
 * and plays. Progress and error events are posted to the view's thread before they reach the
 * callback, while chrome and ended events are forwarded directly. initPlayer and setItem must come
 * before startPlayback, because it uses the player, the chrome scene and the request.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.media.SMPFactory;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.smp.controls.ChromeProvider;
import bbc.mobile.news.v3.smp.controls.ChromeScene;
import bbc.mobile.news.v3.smp.controls.GenericPlayoutWindowBuilder;
import bbc.mobile.news.v3.smp.workaround.NukeablePeriodicExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.PlayRequestBuilder;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.media.model.MediaContentVpid;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

public class NewstreamSMPVideoView extends FrameLayout implements NewstreamVideoPlayer {

    /**
     * Set to true when the player enters loading, and back to false when it becomes unprepared or
     * reports an error; while it is true, startPlayback skips load, so a second start does not
     * reload the media.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * stopPlayback cancels all of its tasks.
     */
    private final NukeablePeriodicExecutor periodicExecutor = new NukeablePeriodicExecutor();
    private SMP smp;
    private PlayRequest playRequest;
    /**
     * initPlayer resets this flag, so each newly created player gets its own embedded window.
     */
    private boolean windowAttached;
    private NewstreamVideoPlayer.Callback callback;
    private ChromeScene chromeScene;

    /**
     * Forwards chrome shown and hidden as a visibility flag; the null check covers events that
     * arrive before setListener.
     */
    private final SMPChromeObservable.ChromeEventListener chromeListener = new SMPChromeObservable.ChromeEventListener() {

        @Override
        public void chromeShown() {
            if (callback != null)
                callback.onChromeVisibilityChanged(true);
        }

        @Override
        public void chromeHidden() {
            if (callback != null)
                callback.onChromeVisibilityChanged(false);
        }
    };

    private final SMPObservable.PlayerState.Ended endedListener = new SMPObservable.PlayerState.Ended() {
        @Override
        public void ended() {
            onPlaybackEnded();
        }
    };

    /**
     * Detects the start of playback once: updates at position 0 are ignored, and the first update
     * past it (for example 250 ms) posts onPlaybackStarted. It then removes itself and the error
     * listener, so errors are not forwarded again until the next startPlayback registers the error
     * listener.
     */
    private final SMPObservable.ProgressListener progressListener = new SMPObservable.ProgressListener() {
        @Override
        public void progressUpdate(MediaProgress mediaProgress) {
            if (mediaProgress.getPosition().toMilliseconds() > 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPlaybackStarted();
                    }
                });
                // Playback has begun
                smp.removeProgressListener(this);
                smp.removeErrorListener(errorListener);
            }
        }
    };

    /**
     * Stays registered and posts every progress update to the view's thread, where it is forwarded
     * to the callback.
     */
    private final SMPObservable.ProgressListener uiProgressListener = new SMPObservable.ProgressListener() {
        @Override
        public void progressUpdate(final MediaProgress mediaProgress) {
            post(new Runnable() {
                @Override
                public void run() {
                    notifyProgress(mediaProgress);
                }
            });
        }

        void notifyProgress(MediaProgress progress) {
            callback.onProgress(progress);
        }
    };
    /**
     * Posts the error message to the callback, detaches the start-detection and state listeners,
     * and clears isLoading, so the next startPlayback loads again.
     */
    private final SMPObservable.ErrorListener errorListener = new SMPObservable.ErrorListener() {
        @Override
        public void onError(final SMPError smpError) {
            NewstreamSMPVideoView.this.post(new Runnable() {
                @Override
                public void run() {
                    NewstreamSMPVideoView.this.callback.onError(smpError.getMessage());
                }
            });
            smp.removeProgressListener(progressListener);
            smp.removeErrorListener(errorListener);
            smp.removeUnpreparedListener(unpreparedListener);
            smp.removeEndedListener(endedListener);
            smp.removeProgressListener(progressListener);
            isLoading.set(false);
        }
    };

    /**
     * One-shot listener: it marks loading on the first loading event and then removes itself.
     */
    private final SMPObservable.PlayerState.Loading loadingListener = new SMPObservable.PlayerState.Loading() {
        @Override
        public void loading() {
            isLoading.set(true);
            smp.removeLoadingListener(this);
        }

        @Override
        public void leavingLoading() {
        }
    };
    /**
     * Clears loading and detaches itself and the ended listener, so an end is no longer reported
     * once the player is unprepared.
     */
    private final SMPObservable.PlayerState.Unprepared unpreparedListener = new SMPObservable.PlayerState.Unprepared() {
        @Override
        public void unprepared() {
            isLoading.set(false);
            smp.removeUnpreparedListener(this);
            smp.removeEndedListener(endedListener);
        }
    };

    public NewstreamSMPVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called by endedListener; does nothing until a callback is set.
     */
    void onPlaybackEnded() {
        if (callback != null)
            callback.onPlaybackEnded();
    }

    public NewstreamSMPVideoView(Context context) {
        this(context, null);
    }

    public NewstreamSMPVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initPlayer(ChromeProvider chromeProvider) {
        // The previous player, if any, is stopped before it is replaced.
        if (smp != null)
            smp.stop();
        smp = SMPFactory.createDashPlayer(getContext(), new GenericPlayoutWindowBuilder(chromeProvider));
        windowAttached = false;
        // startPlayback and stopPlayback use this chrome scene without a null check, so initPlayer
        // must run first.
        this.chromeScene = chromeProvider.getChromeScene();
    }

    @Override
    public void setItem(NewstreamItem newstreamItem, VideoHistory videoHistory) {
        playRequest = buildPlayRequest(newstreamItem, videoHistory);
    }

    @Override
    public void setListener(NewstreamVideoPlayer.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void startPlayback() {
        if (smp == null)
            return;
        // The embedded window is attached only on the first startPlayback after initPlayer. Later
        // calls reuse it.
        if (!windowAttached) {
            EmbeddedWindowPresentation presentation = new EmbeddedWindowPresentation(false, 0.0f);
            smp.embeddedPlayoutWindow(playRequest, presentation).attach(this);
            windowAttached = true;
        }
        // Load and state listeners are registered only when no load is under way, so they are not
        // added twice.
        if (!isLoading.get()) {
            smp.load(playRequest);
            smp.addLoadingListener(loadingListener);
            smp.addUnpreparedListener(unpreparedListener);
            smp.addEndedListener(endedListener);
        }
        // These listeners are added on every call, and playback is requested after them, so early
        // events are not missed.
        smp.addProgressListener(uiProgressListener);
        smp.addProgressListener(progressListener);
        smp.addErrorListener(errorListener);
        chromeScene.addChromeEventListener(chromeListener);
        smp.play();
        chromeScene.setIsActive(true);
    }

    @Override
    public void stopPlayback() {
        if (smp == null)
            return;
        // Chrome is made visible before the player stops and the scene is deactivated.
        chromeScene.setChromeVisible(true);
        smp.stop();
        periodicExecutor.cancelAll();
        chromeScene.removeChromeEventListener(chromeListener);
        chromeScene.setIsActive(false);
    }

    @Override
    public boolean isControlsVisible() {
        // Returns false before initPlayer has set a chrome scene.
        return chromeScene != null && chromeScene.isChromeShowing();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Builds an on-demand video request for the item's VPID. It uses center-crop when the item is
     * portrait-safe and center-fit otherwise, plus a holding image sized to this view's current
     * width.
     */
    private PlayRequest buildPlayRequest(NewstreamItem newstreamItem, @Nullable VideoHistory videoHistory) {
        PlayRequestBuilder playRequestBuilder = PlayRequest.create(new MediaContentVpid(newstreamItem.getVPID()), MediaMetadata.MediaType.ON_DEMAND, MediaMetadata.MediaAvType.VIDEO);
        playRequestBuilder.withPlaybackMode(newstreamItem.isPortraitSafe() ? PlaybackMode.PLAYBACK_MODE_CENTER_CROP : PlaybackMode.PLAYBACK_MODE_CENTER_FIT);
        ImageIdTransformer imageIdTransformer = ((BBCNewsApp) getContext().getApplicationContext()).getInjector().getImageIdTransformer();
        // Uses the view's width at the time setItem is called; before layout that width is 0.
        String holdingImage = imageIdTransformer.transform(newstreamItem.getHolderImageId(), getWidth());
        playRequestBuilder.withImageUrl(new MediaContentHoldingImage(holdingImage));
        // A start position is set only when there is a history whose state is not WATCHED.
        // Otherwise none is set.
        if (videoHistory != null && videoHistory.getState() != VideoHistory.WATCHED) {
            playRequestBuilder.withPlaybackPosition(MediaPosition.fromMilliseconds(videoHistory.getWatchedDuration()));
        }
        PlayRequest playRequest = playRequestBuilder.build();
        // Autoplay is off; playback begins through play() in startPlayback.
        playRequest.setAutoplay(false);
        return playRequest;
    }

}
