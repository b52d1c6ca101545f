/*
 * Wires a TransportControlsScene to the player, all in the constructor. Button listeners send
 * play, pause, stop, seek, volume and full-screen commands, and three observable listeners push
 * the playing state, progress and metadata back onto the scene. Metadata sets the live flag, which
 * the other two listeners read to choose between the stop and pause buttons and between the
 * simulcast and on-demand times. The latest progress is kept so that seek requests, which arrive
 * as offsets along the bar, can be turned back into media positions. detached() removes all three
 * observable listeners.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.DetachmentListener;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;

import java.util.TimeZone;

/**
 * Joins the player's own transport controls to the player: the buttons command it, and its state
 * and progress show on the controls.
 */
public final class TransportControlsPresenter implements DetachmentListener {

    private final SMPObservable observable;
    private final TransportControlsScene scene;
    /**
     * Latest progress from the player. It starts as an all-zero progress, so the playing listener
     * and seek requests have a value before any update arrives.
     */
    private MediaProgress mediaProgress;
    /**
     * Set only by metadata updates, so media counts as on-demand until the first one arrives.
     */
    private boolean live;

    private final SMPObservable.PlayerState.Playing playingListener = new SMPObservable.PlayerState.Playing() {
        @Override
        public void playing() {
            // Live media that cannot be rewound gets the stop button rather than pause; on-demand
            // media and rewindable live media get the pause button.
            if (live && !mediaProgress.isRewindAvailable()) {
                scene.showStopButton();
            } else {
                scene.showPauseButton();
            }
        }

        @Override
        public void leavingPlaying() {
            scene.showPlayButton();
        }
    };

    private final SMPObservable.ProgressListener progressListener = new SMPObservable.ProgressListener() {
        @Override
        public void progressUpdate(MediaProgress progress) {
            mediaProgress = progress;
            long start = progress.startTimeInMilliseconds();
            // The bar counts from the start of the range: start 10000, position 25000 and end
            // 70000 give a bar at 15000 of 60000.
            scene.setScrubBarCoordinates(new TransportControlsScene.ScrubBarCoordinates(
                    progress.positionInMilliseconds() - start, progress.endTimeInMilliseconds() - start));
            if (live) {
                // Live media shows a single time, formatted for the default time zone. On-demand
                // media shows position and duration, both formatted without a zone.
                scene.setSimulcastTime(FormattedTime.from(progress.positionInMilliseconds()).getText(TimeZone.getDefault()));
            } else {
                scene.setOnDemandTime(FormattedTime.from(progress.positionInMilliseconds()).getText(),
                        FormattedTime.from(progress.durationInMilliseconds()).getText());
            }
        }
    };

    private final SMPObservable.MetadataListener metadataListener = new SMPObservable.MetadataListener() {
        @Override
        public void metadataUpdated(MediaMetadata mediaMetadata) {
            // Only the simulcast media type counts as live.
            live = mediaMetadata.getMediaType() == MediaMetadata.MediaType.SIMULCAST;
            if (live) {
                scene.hideTimeIndicator();
                scene.showSimulcastTime();
                scene.showLiveIndicator();
            } else {
                scene.showTimeIndicator();
                scene.hideSimulcastTime();
                scene.hideLiveIndicator();
                // The live branch leaves the seek bar's visibility unchanged.
                scene.showSeekBar();
            }
        }
    };

    public TransportControlsPresenter(final TransportControlsScene scene, final SMPCommandable commandable, SMPObservable observable,
                                      final VolumeControlScene volumeControlScene, final CanManageAudioVolume volumeManager,
                                      final UINavigationController navigationController, UiConfigOptionsFactory uiConfigOptionsFactory) {
        this.scene = scene;
        this.observable = observable;
        // Start, position and end are all zero, so a seek before the first progress update adds a
        // start of zero to the bar offset.
        mediaProgress = new MediaProgress(MediaStartTime.fromMilliseconds(0),
                MediaPosition.fromMilliseconds(0), MediaEndTime.fromMilliseconds(0), false);
        scene.addPlayListener(new ButtonEvent() {
            @Override
            public void buttonPressed() {
                commandable.play();
            }
        });
        scene.addPauseListener(new ButtonEvent() {
            @Override
            public void buttonPressed() {
                commandable.pause();
            }
        });
        scene.addStopListener(new ButtonEvent() {
            @Override
            public void buttonPressed() {
                commandable.stop();
            }
        });
        scene.addVolumeListener(new ButtonEvent() {
            @Override
            public void buttonPressed() {
                volumeControlScene.showVolumeControl();
                // Both the scene's volume control and the volume manager are asked to show the
                // volume, in that order.
                volumeManager.showVolume();
            }
        });
        scene.addFullScreenListener(new ButtonEvent() {
            @Override
            public void buttonPressed() {
                navigationController.showFullScreenOnly(null);
            }
        });
        scene.addExitFullScreenListener(new ButtonEvent() {
            @Override
            public void buttonPressed() {
                navigationController.navigateBack();
            }
        });
        scene.addScrubEventListener(new TransportControlsScene.ScrubEventListener() {
            @Override
            public void seekRequested(long position, long duration) {
                // Turns the bar offset back into a media position by adding the range start from
                // the latest progress: with start 10000 and a release at 15000, the seek goes to
                // 25000.
                commandable.seekTo(MediaPosition.fromMilliseconds(mediaProgress.startTimeInMilliseconds() + position));
            }

            @Override
            public void scrubStarted(long position) {
                // Reuses scrubMoved so the label shows the starting position before the indicator
                // appears.
                scrubMoved(position);
                scene.showSeekProgressIndicator();
            }

            @Override
            public void scrubEnded() {
                scene.hideSeekProgressIndicator();
            }

            @Override
            public void scrubMoved(long position) {
                // The label shows the bar offset itself, without the range start added.
                scene.setSeekBarLabelText(FormattedTime.from(position).getText());
            }
        });
        // The full-screen and exit buttons are chosen once, here, from whether the navigation
        // controller is already full screen.
        if (navigationController.isFullScreen()) {
            scene.hideFullScreenButton();
            scene.showExitFullScreenButton();
        } else {
            scene.showFullScreenButton();
            scene.hideExitFullScreenButton();
        }
        // The options are read once, at construction.
        if (uiConfigOptionsFactory.create().isVolumeControlEnabled()) {
            scene.showVolumeButton();
        } else {
            scene.hideVolumeButton();
        }
        // The starting state is no seek label and the play button, until the playing listener
        // reports otherwise.
        scene.hideSeekProgressIndicator();
        scene.showPlayButton();
        // Registered after the starting state is set, so any state these listeners push is not
        // then overwritten by those defaults.
        observable.addPlayingListener(playingListener);
        observable.addProgressListener(progressListener);
        observable.addMetadataListener(metadataListener);
    }

    @Override
    public void detached() {
        // Removes the same three listener instances that the constructor added.
        observable.removePlayingListener(playingListener);
        observable.removeProgressListener(progressListener);
        observable.removeMetadataListener(metadataListener);
    }
}
