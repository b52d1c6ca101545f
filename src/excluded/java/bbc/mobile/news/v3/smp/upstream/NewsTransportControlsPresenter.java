package bbc.mobile.news.v3.smp.upstream;

import bbc.mobile.news.v3.R;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

/**
 * Binds the transport-control buttons and scrub bar to player commands, and mirrors player state
 * (playing, progress, metadata) onto the scene. Player listeners are registered during
 * construction.
 */
public final class NewsTransportControlsPresenter implements AttachmentDetachmentListener {

    private final SMPObservable observable;
    private final TransportControlsScene transportControlsScene;
    private final boolean showsChrome;
    private final UiConfigOptions uiConfigOptions;
    private final TimeZone timeZone;
    private SMPObservable.PlayerState.Playing playingListener;
    private SMPObservable.PlayerState.Paused pausedListener;
    private SMPObservable.ProgressListener progressListener;
    private SMPObservable.MetadataListener metadataListener;
    private SMPObservable.PlayerState.Ended endedListener;
    private SMPCommandable commandable;
    private boolean playing;
    private boolean withinWindow;
    private boolean live;
    private CanManageAudioVolume volumeManager;
    private MediaMetadata mediaMetadata;
    private MediaProgress mediaProgress;
    /**
     * Starts as NO_OP and is replaced only when metadata with a media type in actionsByMediaType
     * arrives.
     */
    private MediaProgressDisplayer progressDisplayer = MediaProgressDisplayer.NO_OP;
    private final Map<MediaMetadata.MediaType, Runnable> actionsByMediaType;

    public NewsTransportControlsPresenter(final TransportControlsScene transportControlsScene,
                                          SMPCommandable commandable,
                                          SMPObservable observable,
                                          VolumeControlScene volumeControlScene,
                                          final CanManageAudioVolume volumeManager,
                                          final UINavigationController navigationController,
                                          UiConfigOptionsFactory uiConfigOptionsFactory,
                                          final PlayoutWindowComposer.TransportControlsProvider transportControlsProvider,
                                          TimeZone timeZone) {
        // All-zero start, position and end, so scrub handlers and updateControls have a value
        // before the first progress update. Scrub offsets then add 0.
        mediaProgress = new MediaProgress(MediaStartTime.a(0), MediaPosition.a(0), MediaEndTime.a(0), false);
        this.observable = observable;
        this.volumeManager = volumeManager;
        // Setup per media type, run when metadata changes. Types missing from this map leave the
        // scene, live and progressDisplayer as they were. Type a sets live true with a live
        // progress displayer; type b sets live false with an on-demand one.
        actionsByMediaType = new HashMap<MediaMetadata.MediaType, Runnable>() {{
            put(MediaMetadata.MediaType.a, new Runnable() {
                @Override
                public void run() {
                    transportControlsScene.m();
                    transportControlsScene.n();
                    // Uses the last stored progress, which is the all-zero initial value until a
                    // progress update arrives.
                    updateControls(mediaProgress, transportControlsScene);
                    // withinWindow comes from the latest progress update and is false until the
                    // first one.
                    if (!withinWindow) {
                        transportControlsScene.q();
                    }
                    live = true;
                    progressDisplayer = transportControlsProvider.createLiveProgressDisplayer(transportControlsScene);
                }
            });
            put(MediaMetadata.MediaType.b, new Runnable() {
                @Override
                public void run() {
                    transportControlsScene.l();
                    transportControlsScene.o();
                    transportControlsScene.f();
                    transportControlsScene.p();
                    live = false;
                    progressDisplayer = transportControlsProvider.createOnDemandProgressDisplayer(transportControlsScene);
                }
            });
        }};

        this.transportControlsScene = transportControlsScene;
        this.commandable = commandable;
        bindButtons(transportControlsScene, volumeControlScene, navigationController);
        bindListeners(transportControlsScene, observable);
        if (navigationController.c()) {
            transportControlsScene.t();
            transportControlsScene.s();
        } else {
            transportControlsScene.r();
            transportControlsScene.u();
        }
        uiConfigOptions = uiConfigOptionsFactory.a();
        if (uiConfigOptions.b()) {
            transportControlsScene.v();
        } else {
            transportControlsScene.w();
        }
        // Cached so the playing listener reapplies the same v/w choice made here each time
        // playback starts.
        showsChrome = uiConfigOptions.b();
        this.timeZone = timeZone;
    }

    private void bindButtons(final TransportControlsScene transportControlsScene, VolumeControlScene volumeControlScene, final UINavigationController navigationController) {
        transportControlsScene.a(new ButtonEvent() {
            public void a() {
                commandable.pause();
            }
        });

        transportControlsScene.b(new ButtonEvent() {
            public void a() {
                commandable.play();
            }
        });

        transportControlsScene.c(new ButtonEvent() {
            public void a() {
                commandable.stop();
            }
        });

        transportControlsScene.e(new ButtonEvent() {
            public void a() {
                // Falls back to the default branding theme while no metadata has arrived.
                SMPTheme theme = mediaMetadata != null ? mediaMetadata.k() : new SMPTheme(R.style.smp_branding);
                navigationController.a(theme);
            }
        });

        transportControlsScene.f(new ButtonEvent() {
            public void a() {
                navigationController.b();
            }
        });

        transportControlsScene.d(new ButtonEvent() {
            public void a() {
                volumeControlScene.a();
                volumeManager.showVolume();
            }
        });

        // Scrub positions from the scene are relative to the media start, which is
        // mediaProgress.g(). Adding it back gives an absolute position: start 60000 and scrub 5000
        // seeks to 65000.
        transportControlsScene.a(new TransportControlsScene.ScrubEventListener() {
            @Override
            public void a(long mediaPositionInMilliseconds, long mediaDurationInMilliseconds) {
                commandable.seekTo(MediaPosition.a(mediaProgress.g() + mediaPositionInMilliseconds));
            }

            @Override
            public void a(long mediaPositionInMilliseconds) {
                transportControlsScene.setSeekBarLabelText(formatTime(FormattedTime.a(mediaProgress.g() + mediaPositionInMilliseconds)));
                transportControlsScene.j();
            }

            @Override
            public void a() {
                transportControlsScene.k();
            }

            @Override
            public void b(long mediaPositionInMilliseconds) {
                transportControlsScene.setSeekBarLabelText(formatTime(FormattedTime.a(mediaProgress.g() + mediaPositionInMilliseconds)));
            }

        });
    }

    /**
     * live is set by the metadata actions. Live media is formatted with timeZone, on-demand
     * without it.
     */
    private String formatTime(FormattedTime time) {
        return live ? time.a(timeZone) : time.a();
    }

    private void bindListeners(final TransportControlsScene transportControlsScene, SMPObservable observable) {
        bindPlayingListener(transportControlsScene);
        bindPausedListener(transportControlsScene);
        bindProgressListener(transportControlsScene);
        bindMetadataListener(observable);
        bindEndedListener(transportControlsScene, observable);
    }

    private void bindEndedListener(final TransportControlsScene transportControlsScene, SMPObservable observable) {
        endedListener = new SMPObservable.PlayerState.Ended() {
            @Override
            public void a() {
                transportControlsScene.h();
            }
        };
        observable.addEndedListener(endedListener);
    }

    private void bindMetadataListener(SMPObservable observable) {
        metadataListener = new SMPObservable.MetadataListener() {

            @Override
            public void a(final MediaMetadata updatedMediaMetadata) {
                // The action runs only for a mapped type whose metadata is not equal to the stored
                // one, so repeated identical metadata does not rerun it. Metadata is stored even
                // for unmapped types, and the fullscreen button's theme follows it.
                if (actionsByMediaType.containsKey(updatedMediaMetadata.i()) && isMetadataChanged(updatedMediaMetadata)) {
                    actionsByMediaType.get(updatedMediaMetadata.i()).run();
                }
                mediaMetadata = updatedMediaMetadata;
            }
        };
        observable.addMetadataListener(metadataListener);
    }

    private boolean isMetadataChanged(final MediaMetadata updatedMediaMetadata) {
        // True for the first metadata, since nothing is stored yet, and for any metadata that is
        // not equal.
        return mediaMetadata == null || !mediaMetadata.equals(updatedMediaMetadata);
    }

    private void bindPlayingListener(final TransportControlsScene transportControlsScene) {
        playingListener = new SMPObservable.PlayerState.Playing() {

            @Override
            public void l_() {
                // The chrome branch runs last, so it decides between v and w even after the
                // on-demand branch has called v.
                playing = true;
                if (!live) {
                    transportControlsScene.v();
                    transportControlsScene.g();
                }
                if (showsChrome) {
                    transportControlsScene.v();
                } else {
                    transportControlsScene.w();
                }
            }

            @Override
            public void n_() {
                playing = false;
            }
        };
        observable.addPlayingListener(playingListener);
    }


    private void bindPausedListener(final TransportControlsScene transportControlsScene) {
        pausedListener = new SMPObservable.PlayerState.Paused() {
            @Override
            public void m_() {
                transportControlsScene.h();
            }
        };
        observable.addPausedListener(pausedListener);
    }


    private void bindProgressListener(final TransportControlsScene transportControlsScene) {
        progressListener = new SMPObservable.ProgressListener() {
            @Override
            public void a(MediaProgress mediaProgress) {
                // Stored for the scrub handlers and updateControls, which read the start time
                // through g().
                NewsTransportControlsPresenter.this.mediaProgress = mediaProgress;
                long mediaStartTime = mediaProgress.g();
                withinWindow = mediaProgress.h();
                // Scene controls change only while playing. Otherwise just the scrub bar and
                // progress displayer are refreshed.
                if (playing) {
                    if (mediaProgress.h()) {
                        transportControlsScene.p();
                        transportControlsScene.g();
                        updateControls(mediaProgress, transportControlsScene);
                    } else if (live) {
                        transportControlsScene.i();
                    }
                }
                // Coordinates are relative to the start: start 1000, f() 4000 and c() 10000 give
                // 3000 and 9000.
                transportControlsScene.a(new TransportControlsScene.ScrubBarCoordinates(mediaProgress.f() - mediaStartTime, mediaProgress.c() - mediaStartTime));
                progressDisplayer.display(mediaProgress, timeZone);
            }
        };
        observable.addProgressListener(progressListener);
    }

    private void updateControls(MediaProgress mediaProgress, TransportControlsScene transportControlsScene) {
        // Outside the window e is always used. Inside it, e or f depends on a comparison with
        // uiConfigOptions.c().
        if (mediaProgress.h()) {
            if (mediaProgress.b().b(mediaProgress.d()).c(uiConfigOptions.c())) {
                transportControlsScene.e();
            } else {
                transportControlsScene.f();
            }
        } else {
            transportControlsScene.e();
        }
    }

    @Override
    public void a() {
        observable.removePlayingListener(playingListener);
        observable.removePausedListener(pausedListener);
        observable.removeProgressListener(progressListener);
        observable.removeMetadataListener(metadataListener);
        observable.removeEndedListener(endedListener);
    }

    @Override
    public void b() {
        observable.addPlayingListener(playingListener);
        observable.addPausedListener(pausedListener);
        observable.addProgressListener(progressListener);
        observable.addMetadataListener(metadataListener);
    }
}
