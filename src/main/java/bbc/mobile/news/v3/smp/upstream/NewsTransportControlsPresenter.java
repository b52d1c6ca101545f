/*
 * Drives a player's transport-control scene from player events and sends its button presses back
 * to the player as commands. The constructor binds the button handlers and five player listeners,
 * then sets the full-screen, exit and volume buttons from the navigation controller and config
 * options. A metadata update runs setup for its media type, which sets the live flag and picks the
 * progress displayer. Progress updates then feed the scrub bar, live indicator and that displayer,
 * while playing, paused and ended events switch the play and pause buttons. The callbacks share
 * state such as live, playing, withinWindow and the last progress, so the order in which metadata
 * and progress arrive changes what they show.
 */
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

public final class NewsTransportControlsPresenter implements AttachmentDetachmentListener {

    private final SMPObservable observable;
    private final TransportControlsScene transportControlsScene;
    private final boolean showsChrome;
    private final UiConfigOptions uiConfigOptions;
    private final TimeZone timeZone;
    /**
     * Listener instances are kept in fields so detached can remove, and attached can re-add, the
     * exact objects the constructor registered.
     */
    private SMPObservable.PlayerState.Playing playingListener;
    private SMPObservable.PlayerState.Paused pausedListener;
    private SMPObservable.ProgressListener progressListener;
    private SMPObservable.MetadataListener metadataListener;
    private SMPObservable.PlayerState.Ended endedListener;
    private SMPCommandable commandable;
    /**
     * Set by the playing listener and cleared in leavingPlaying; progress updates change the seek
     * bar, pause and stop buttons only while it is true.
     */
    private boolean playing;
    /**
     * Copied from isRewindAvailable on each progress update; the simulcast setup reads it to
     * decide whether to hide the seek bar, so it stays false until the first progress update
     * arrives.
     */
    private boolean withinWindow;
    /**
     * Set only by the media-type setup runnables; formatTime reads it to choose time-zone
     * formatting, the playing listener to decide on the pause button, and the progress listener to
     * decide on the stop button.
     */
    private boolean live;
    private CanManageAudioVolume volumeManager;
    /**
     * Null until the first metadata update; the full-screen handler falls back to a default theme
     * and isMetadataChanged treats null as changed.
     */
    private MediaMetadata mediaMetadata;
    private MediaProgress mediaProgress;
    /**
     * Replaced by the media-type setup; until metadata of a mapped type arrives, progress updates
     * go to MediaProgressDisplayer.NO_OP.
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
        // Zero start, position and end, so the scrub handlers and updateControls have a progress
        // to read before the first progress update replaces it.
        mediaProgress = new MediaProgress(MediaStartTime.fromMilliseconds(0), MediaPosition.fromMilliseconds(0), MediaEndTime.fromMilliseconds(0), false);
        this.observable = observable;
        this.volumeManager = volumeManager;
        // Setup per media type, run when metadata changes. Types missing from this map leave the
        // scene, live and progressDisplayer as they were. Simulcast media sets live true with a live
        // progress displayer; on-demand media sets live false with an on-demand one.
        actionsByMediaType = new HashMap<MediaMetadata.MediaType, Runnable>() {{
            put(MediaMetadata.MediaType.SIMULCAST, new Runnable() {
                @Override
                public void run() {
                    transportControlsScene.hideTimeIndicator();
                    transportControlsScene.showSimulcastTime();
                    // updateControls reads the stored mediaProgress, which is still the zero
                    // placeholder if metadata arrives before any progress update.
                    updateControls(mediaProgress, transportControlsScene);
                    if (!withinWindow) {
                        transportControlsScene.hideSeekBar();
                    }
                    live = true;
                    // The simulcast branch takes the seek displayer and the on-demand branch the
                    // progress displayer, both built for the same scene.
                    progressDisplayer = transportControlsProvider.getSeekDisplayer(transportControlsScene);
                }
            });
            put(MediaMetadata.MediaType.ON_DEMAND, new Runnable() {
                @Override
                public void run() {
                    transportControlsScene.showTimeIndicator();
                    transportControlsScene.hideSimulcastTime();
                    transportControlsScene.hideLiveIndicator();
                    transportControlsScene.showSeekBar();
                    live = false;
                    progressDisplayer = transportControlsProvider.getProgressDisplayer(transportControlsScene);
                }
            });
        }};

        this.transportControlsScene = transportControlsScene;
        this.commandable = commandable;
        bindButtons(transportControlsScene, volumeControlScene, navigationController);
        bindListeners(transportControlsScene, observable);
        // The starting button pair depends on whether navigation is already full screen; the
        // full-screen and exit handlers only call the navigation controller and do not swap these
        // buttons themselves.
        if (navigationController.isFullScreen()) {
            transportControlsScene.showExitFullScreenButton();
            transportControlsScene.hideFullScreenButton();
        } else {
            transportControlsScene.showFullScreenButton();
            transportControlsScene.hideExitFullScreenButton();
        }
        uiConfigOptions = uiConfigOptionsFactory.create();
        if (uiConfigOptions.isVolumeControlEnabled()) {
            transportControlsScene.showVolumeButton();
        } else {
            transportControlsScene.hideVolumeButton();
        }
        // Cached so the playing listener reapplies the same volume button choice made here each time
        // playback starts.
        showsChrome = uiConfigOptions.isVolumeControlEnabled();
        this.timeZone = timeZone;
    }

    /**
     * Each handler forwards to commandable, navigationController or the volume scene and manager;
     * none of them changes presenter state, which only the player listeners update.
     */
    private void bindButtons(final TransportControlsScene transportControlsScene, VolumeControlScene volumeControlScene, final UINavigationController navigationController) {
        transportControlsScene.addPauseListener(new ButtonEvent() {
            public void buttonPressed() {
                commandable.pause();
            }
        });

        transportControlsScene.addPlayListener(new ButtonEvent() {
            public void buttonPressed() {
                commandable.play();
            }
        });

        transportControlsScene.addStopListener(new ButtonEvent() {
            public void buttonPressed() {
                commandable.stop();
            }
        });

        transportControlsScene.addFullScreenListener(new ButtonEvent() {
            public void buttonPressed() {
                // Uses the current metadata's presentation theme once metadata has arrived,
                // otherwise a theme built from R.style.smp_branding.
                SMPTheme theme = mediaMetadata != null ? mediaMetadata.getPresentation() : new SMPTheme(R.style.smp_branding);
                navigationController.showFullScreenOnly(theme);
            }
        });

        transportControlsScene.addExitFullScreenListener(new ButtonEvent() {
            public void buttonPressed() {
                navigationController.navigateBack();
            }
        });

        transportControlsScene.addVolumeListener(new ButtonEvent() {
            public void buttonPressed() {
                // Shows the on-screen volume control and also asks the volume manager to show the
                // volume.
                volumeControlScene.showVolumeControl();
                volumeManager.showVolume();
            }
        });

        // Scrub positions from the scene are relative to the media start, which is
        // mediaProgress.startTimeInMilliseconds(). Adding it back gives an absolute position: start 60000 and scrub 5000
        // seeks to 65000.
        transportControlsScene.addScrubEventListener(new TransportControlsScene.ScrubEventListener() {
            @Override
            public void seekRequested(long mediaPositionInMilliseconds, long mediaDurationInMilliseconds) {
                commandable.seekTo(MediaPosition.fromMilliseconds(mediaProgress.startTimeInMilliseconds() + mediaPositionInMilliseconds));
            }

            @Override
            public void scrubStarted(long mediaPositionInMilliseconds) {
                // The label shows the absolute time, formatted through formatTime: in the stored
                // time zone for live media, and without one for on-demand media.
                transportControlsScene.setSeekBarLabelText(formatTime(FormattedTime.from(mediaProgress.startTimeInMilliseconds() + mediaPositionInMilliseconds)));
                transportControlsScene.showSeekProgressIndicator();
            }

            @Override
            public void scrubEnded() {
                transportControlsScene.hideSeekProgressIndicator();
            }

            @Override
            public void scrubMoved(long mediaPositionInMilliseconds) {
                transportControlsScene.setSeekBarLabelText(formatTime(FormattedTime.from(mediaProgress.startTimeInMilliseconds() + mediaPositionInMilliseconds)));
            }

        });
    }

    /**
     * Live media passes the stored time zone to getText; on-demand media uses the zone-free
     * getText.
     */
    private String formatTime(FormattedTime time) {
        return live ? time.getText(timeZone) : time.getText();
    }

    /**
     * Each of the five listeners is created and registered once here, and the fields keep it for
     * detached and attached.
     */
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
            public void ended() {
                // Ended and paused both restore the play button; nothing here hides the pause
                // button directly.
                transportControlsScene.showPlayButton();
            }
        };
        observable.addEndedListener(endedListener);
    }

    private void bindMetadataListener(SMPObservable observable) {
        metadataListener = new SMPObservable.MetadataListener() {

            @Override
            public void metadataUpdated(final MediaMetadata updatedMediaMetadata) {
                // Setup runs only for a mapped media type whose metadata differs from the stored
                // one by equals, so identical metadata repeated runs nothing. For example, the
                // first simulcast metadata runs the simulcast setup because the stored value is
                // still null.
                if (actionsByMediaType.containsKey(updatedMediaMetadata.getMediaType()) && isMetadataChanged(updatedMediaMetadata)) {
                    actionsByMediaType.get(updatedMediaMetadata.getMediaType()).run();
                }
                // Stored even when no setup ran, including for unmapped types, so the next
                // comparison is against the latest metadata.
                mediaMetadata = updatedMediaMetadata;
            }
        };
        observable.addMetadataListener(metadataListener);
    }

    private boolean isMetadataChanged(final MediaMetadata updatedMediaMetadata) {
        return mediaMetadata == null || !mediaMetadata.equals(updatedMediaMetadata);
    }

    private void bindPlayingListener(final TransportControlsScene transportControlsScene) {
        playingListener = new SMPObservable.PlayerState.Playing() {

            @Override
            public void playing() {
                // The chrome branch runs last, so it decides whether the volume button shows even
                // after the on-demand branch has shown it.
                playing = true;
                if (!live) {
                    transportControlsScene.showVolumeButton();
                    // Only non-live media gets the pause button here; live media gets it from the
                    // progress listener when rewind is available.
                    transportControlsScene.showPauseButton();
                }
                if (showsChrome) {
                    transportControlsScene.showVolumeButton();
                } else {
                    transportControlsScene.hideVolumeButton();
                }
            }

            @Override
            public void leavingPlaying() {
                // Clearing playing stops later progress updates from changing the seek bar, the
                // pause and stop buttons and the live indicator.
                playing = false;
            }
        };
        observable.addPlayingListener(playingListener);
    }


    private void bindPausedListener(final TransportControlsScene transportControlsScene) {
        pausedListener = new SMPObservable.PlayerState.Paused() {
            @Override
            public void paused() {
                transportControlsScene.showPlayButton();
            }
        };
        observable.addPausedListener(pausedListener);
    }


    private void bindProgressListener(final TransportControlsScene transportControlsScene) {
        progressListener = new SMPObservable.ProgressListener() {
            @Override
            public void progressUpdate(MediaProgress mediaProgress) {
                // Stored for the scrub handlers and updateControls, which read the start time
                // through startTimeInMilliseconds().
                NewsTransportControlsPresenter.this.mediaProgress = mediaProgress;
                long mediaStartTime = mediaProgress.startTimeInMilliseconds();
                withinWindow = mediaProgress.isRewindAvailable();
                // While playing, rewindable progress shows the seek bar and pause button and
                // refreshes the live indicator. Live progress without rewind shows the stop button
                // instead, and on-demand progress without rewind changes no buttons.
                if (playing) {
                    if (mediaProgress.isRewindAvailable()) {
                        transportControlsScene.showSeekBar();
                        transportControlsScene.showPauseButton();
                        updateControls(mediaProgress, transportControlsScene);
                    } else if (live) {
                        transportControlsScene.showStopButton();
                    }
                }
                // Coordinates are relative to the start: start 1000, position 4000 and end 10000 give
                // 3000 and 9000.
                transportControlsScene.setScrubBarCoordinates(new TransportControlsScene.ScrubBarCoordinates(mediaProgress.positionInMilliseconds() - mediaStartTime, mediaProgress.endTimeInMilliseconds() - mediaStartTime));
                // Runs on every update, even when not playing, using the displayer chosen by the
                // last media-type setup.
                progressDisplayer.display(mediaProgress, timeZone);
            }
        };
        observable.addProgressListener(progressListener);
    }

    private void updateControls(MediaProgress mediaProgress, TransportControlsScene transportControlsScene) {
        // Outside the window the live indicator always shows. Inside it, that depends on a
        // comparison with uiConfigOptions.getLiveTolerance().
        if (mediaProgress.isRewindAvailable()) {
            // Example: end 100000 and position 97000 leave 3000 ms to the end; with a tolerance of
            // 5000 ms that is less, so the indicator shows, while position 90000 leaves 10000 and
            // hides it.
            if (mediaProgress.getEndTime().subtracting(mediaProgress.getPosition()).isLessThan(uiConfigOptions.getLiveTolerance())) {
                transportControlsScene.showLiveIndicator();
            } else {
                transportControlsScene.hideLiveIndicator();
            }
        } else {
            transportControlsScene.showLiveIndicator();
        }
    }

    /**
     * Removes only the five player listeners; the button and scrub handlers stay bound to the
     * scene.
     */
    @Override
    public void detached() {
        observable.removePlayingListener(playingListener);
        observable.removePausedListener(pausedListener);
        observable.removeProgressListener(progressListener);
        observable.removeMetadataListener(metadataListener);
        observable.removeEndedListener(endedListener);
    }

    /**
     * Re-adds the same listener instances that detached removed; state such as live and
     * mediaProgress is kept across the pair, so the scene changes again only on later events.
     */
    @Override
    public void attached() {
        observable.addPlayingListener(playingListener);
        observable.addPausedListener(pausedListener);
        observable.addProgressListener(progressListener);
        observable.addMetadataListener(metadataListener);
        observable.addEndedListener(endedListener);
    }
}
