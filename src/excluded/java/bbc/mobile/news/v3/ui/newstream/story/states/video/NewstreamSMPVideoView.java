/*
 * Wraps an SMP player in an Android FrameLayout and reports its events through one
 * NewstreamVideoPlayer.Callback. attachChrome must run first to create the player and chrome
 * scene. prepare builds the request, and play then embeds, loads and starts it. pause stops
 * playback, calls nuke on the shared periodic executor and deactivates the chrome. Progress, start
 * and error events are reposted with View.post before they reach the callback, while end and
 * controls events call it directly. A shared loaded flag, set by the loading listener and cleared
 * by the unprepared and error listeners, decides whether the next play loads media again.
 */
package bbc.mobile.news.v3.ui.newstream.story.states.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.media.SMPFactory;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.smp.controls.ChromeProvider;
import bbc.mobile.news.v3.smp.controls.ChromeScene;
import bbc.mobile.news.v3.smp.controls.GenericPlayoutWindowBuilder;
import bbc.mobile.news.v3.smp.controls.NoopArtworkFetcher;
import bbc.mobile.news.v3.smp.workaround.NukeablePeriodicExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.PlayRequestBuilder;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.media.model.MediaContentVpid;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

/**
 * An SMP-backed NewstreamVideoPlayer. The playout window is embedded once per player. Media is
 * loaded only while loaded is false, and the per-play listeners are registered on every play.
 */
public class NewstreamSMPVideoView extends FrameLayout implements NewstreamVideoPlayer {

    /**
     * Null until attachChrome, and play and pause do nothing while it is null.
     */
    private SMP smp;
    private PlayRequest playRequest;
    /**
     * Reset by attachChrome, so a newly created player embeds its window again on the next play.
     */
    private boolean embedded;
    private Callback callback;
    private ChromeScene chromeScene;
    /**
     * True from the loading listener's j_ until an unpreparation or error. While it stays true,
     * play skips load and the state listeners.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);

    private final NukeablePeriodicExecutor periodicExecutor = new NukeablePeriodicExecutor();

    /**
     * a() reports the controls as shown and b() as hidden. The listener is added in play and
     * removed in pause.
     */
    private final SMPChromeObservable.ChromeEventListener chromeListener = new SMPChromeObservable.ChromeEventListener() {
        @Override
        public void a() {
            if (callback != null) {
                callback.onControlsVisibilityChanged(true);
            }
        }

        @Override
        public void b() {
            if (callback != null) {
                callback.onControlsVisibilityChanged(false);
            }
        }
    };

    public NewstreamSMPVideoView(Context context) {
        this(context, null);
    }

    public NewstreamSMPVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewstreamSMPVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachChrome(ChromeProvider chromeProvider) {
        // Any previous player is stopped before it is replaced by one built for the new chrome
        // provider.
        if (smp != null) {
            smp.stop();
        }
        smp = SMPFactory.create(new GenericPlayoutWindowBuilder(chromeProvider), new NoopArtworkFetcher(), periodicExecutor, SMPFactory.transferFormat("dash"));
        embedded = false;
        chromeScene = chromeProvider.getChromeScene();
    }

    @Override
    public void prepare(NewstreamItem newstreamItem, VideoHistory videoHistory) {
        // The request is only stored here and is consumed by play, so prepare must come before
        // play.
        playRequest = buildPlayRequest(newstreamItem, videoHistory);
    }

    @Override
    public void setListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void play() {
        if (smp != null) {
            if (!embedded) {
                EmbeddedWindowPresentation embeddedWindowPresentation = new EmbeddedWindowPresentation(false, 0f);
                // Embedding happens once per player; later plays reuse the same window.
                smp.embeddedPlayoutWindow(playRequest, embeddedWindowPresentation).a(NewstreamSMPVideoView.this);
                embedded = true;
            }

            // The state listeners are added only together with a load; while loaded stays true,
            // play resumes the existing media.
            if (!loaded.get()) {
                smp.load(playRequest);
                smp.addLoadingListener(loadingListener);
                smp.addUnpreparedListener(unpreparedListener);
                smp.addEndedListener(endedListener);
            }

            // playbackStartListener and errorListener each remove themselves and each other when
            // either fires, so only one of them reports per play.
            smp.addProgressListener(progressForwarder);
            smp.addProgressListener(playbackStartListener);
            smp.addErrorListener(errorListener);


            chromeScene.addChromeEventListener(chromeListener);

            smp.play();
            // isActive reports this flag, so the player counts as active from here until pause.
            chromeScene.setIsActive(true);

        }
    }

    @Override
    public void pause() {
        if (smp != null) {
            // The chrome is hidden and playback stopped before the periodic executor is nuked and
            // the chrome listener removed.
            chromeScene.hideChrome(true);
            smp.stop();
            periodicExecutor.nuke();
            chromeScene.removeChromeEventListener(chromeListener);
            chromeScene.setIsActive(false);
        }
    }

    @Override
    public boolean isActive() {
        // False before attachChrome and after pause.
        return chromeScene != null && chromeScene.isActive();
    }

    @Override
    public View getView() {
        return this;
    }

    private PlayRequest buildPlayRequest(NewstreamItem newstreamItem, @Nullable VideoHistory videoHistory) {
        PlayRequestBuilder playRequestBuilder = PlayRequest.a(new MediaContentVpid(newstreamItem.getVPID()));
        // Portrait-safe items use centre crop and all others centre fit.
        playRequestBuilder.a(newstreamItem.isPortraitSafe()
                ? PlaybackMode.PLAYBACK_MODE_CENTER_CROP
                : PlaybackMode.PLAYBACK_MODE_CENTER_FIT);

        // The holding image is sized to the view's current width, which is 0 if the view has not
        // been laid out yet.
        String holdingImage = ImageIdTransformer.get().transform(newstreamItem.getHolderImageId(), getWidth());
        playRequestBuilder.a(new MediaContentHoldingImage(holdingImage));

        // Playback resumes from the watched duration unless there is no history or its state is 2;
        // for example, watched 30 with state 1 starts at 30.
        if (videoHistory != null && videoHistory.getState() != 2) {
            playRequestBuilder.a(MediaPosition.a(videoHistory.getWatchedDuration()));
        }

        PlayRequest playRequest = playRequestBuilder.a();
        playRequest.a(false);
        return playRequest;
    }

    private final SMPObservable.PlayerState.Ended endedListener = new SMPObservable.PlayerState.Ended() {
        @Override
        public void a() {
            onPlaybackEnded();
        }
    };

    void onPlaybackEnded() {
        if (callback != null) {
            callback.onEnded();
        }
    }

    private final SMPObservable.ProgressListener playbackStartListener = new SMPObservable.ProgressListener() {
        @Override
        public void a(MediaProgress mediaProgress) {
            // Fires on the first progress report whose c().b() exceeds 0, then removes itself and
            // the error listener, so onPlaybackStarted is posted once per play.
            if (mediaProgress.c().b() > 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        NewstreamSMPVideoView.this.callback.onPlaybackStarted();
                    }
                });
                smp.removeProgressListener(this);
                smp.removeErrorListener(errorListener);
            }
        }
    };

    private final SMPObservable.ProgressListener progressForwarder = new SMPObservable.ProgressListener() {
        @Override
        public void a(final MediaProgress mediaProgress) {
            // Each report is reposted to the view's thread before it reaches callback.onProgress.
            post(new Runnable() {
                @Override
                public void run() {
                    forwardProgress(mediaProgress);
                }
            });
        }

        void forwardProgress(MediaProgress progress) {
            callback.onProgress(progress);
        }
    };

    private final SMPObservable.ErrorListener errorListener = new SMPObservable.ErrorListener() {
        @Override
        public void a(final SMPError smpError) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(smpError.a());
                }
            });

            // The start, unprepared and ended listeners are detached and loaded is cleared, so the
            // next play loads the media and registers them again.
            smp.removeProgressListener(playbackStartListener);
            smp.removeErrorListener(errorListener);
            smp.removeUnpreparedListener(unpreparedListener);
            smp.removeEndedListener(endedListener);
            smp.removeProgressListener(playbackStartListener);

            loaded.set(false);
        }
    };

    private final SMPObservable.PlayerState.Loading loadingListener = new SMPObservable.PlayerState.Loading() {

        @Override
        public void b() {
            // Do nothing here
        }

        @Override
        public void j_() {
            // j_ marks the media as loaded and removes this listener; play adds it again with the
            // next load.
            loaded.set(true);
            smp.removeLoadingListener(this);
        }
    };

    private final SMPObservable.PlayerState.Unprepared unpreparedListener = new SMPObservable.PlayerState.Unprepared() {
        @Override
        public void a() {
            // On unpreparation, loaded is cleared and the ended listener is dropped along with
            // this one, so both return with the next load.
            loaded.set(false);
            smp.removeUnpreparedListener(this);
            smp.removeEndedListener(endedListener);
        }
    };
}
