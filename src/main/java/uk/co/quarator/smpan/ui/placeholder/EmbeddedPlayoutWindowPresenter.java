/*
 * Runs an embedded player placeholder that shows artwork, a title, a duration and a play button,
 * and puts the live playout window in its place when this request plays inline. The constructor
 * leaves only the placeholder visible, and the unprepared listener later reveals the title,
 * duration and play button. The play button either launches full screen or loads and plays inline.
 * Only the inline path registers metadata, ended and full-screen listeners, and the first matching
 * metadata attaches the window and registers the activity callbacks. detached and attached remove
 * and re-add all eight listeners together.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.ActivityCallbacks;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

public class EmbeddedPlayoutWindowPresenter implements AttachmentDetachmentListener {

    /**
     * Decides whether an activity pause pauses playback: resume sets WINDOWED, rotate sets
     * ROTATING, entering full screen sets FULL_SCREEN, and only WINDOWED allows the pause.
     */
    private enum State {WINDOWED, ROTATING, FULL_SCREEN}

    private final SMPObservable observable;
    private final SMPCommandable commandable;
    private SMPUserInterface userInterface;
    private PlayRequest playRequest;
    private ActivityCallbacks activityCallbacks;
    private SMPObservable.PlayerState.Unprepared unpreparedListener;
    private UINavigationController.FullScreen fullScreenListener;
    private SMPObservable.MetadataListener metadataListener;
    private ActivityCallbacks.Resume resumeCallback;
    private ActivityCallbacks.Rotate rotateCallback;
    private ActivityCallbacks.Pause pauseCallback;
    private SMPObservable.PlayerState.Ended endedListener;
    private SMPObservable.PlayerState.Stopped stoppedListener;

    /**
     * Guards registerActivityCallbacks so the resume, rotate and pause callbacks and the stopped
     * listener are created once, even if matching metadata arrives again.
     */
    private boolean activityCallbacksRegistered;
    private EmbeddedPlayoutWindowScene scene;
    private PlayoutWindow playoutWindow;
    /**
     * Refreshed on every metadata update, including updates for other content, and read by the
     * pause callback.
     */
    private boolean isVideo;
    private UINavigationController navigationController;

    private State state = State.WINDOWED;
    /**
     * True while the scene holds playoutWindow, so repeated matching metadata does not attach the
     * window a second time.
     */
    private boolean playoutWindowAttached = false;

    public EmbeddedPlayoutWindowPresenter(SMPCommandable commandable,
                                          SMPObservable observable,
                                          SMPUserInterface userInterface,
                                          EmbeddedPlayoutWindowScene scene,
                                          PlayRequest playRequest, ArtworkFetcher artworkFetcher,
                                          ActivityCallbacks activityCallbacks,
                                          UINavigationController navigationController,
                                          EmbeddedWindowPresentation embeddedPresentation) {
        this.observable = observable;
        this.commandable = commandable;
        this.userInterface = userInterface;
        this.playRequest = playRequest;
        this.activityCallbacks = activityCallbacks;
        this.scene = scene;

        // Starts with only the placeholder visible. The title, duration and play button appear
        // once the player reports unprepared.
        scene.showPlaceholder(artworkFetcher.placeholder());
        scene.hideDuration();
        scene.hideTitle();
        scene.hidePlayButton();

        unpreparedListener = new SMPObservable.PlayerState.Unprepared() {
            @Override
            public void unprepared() {
                showTitle();
                // Duration is shown only when the request knows it; otherwise the duration stays
                // hidden.
                if (playRequest.getDuration().isKnown()) {
                    updateDuration(playRequest, scene);
                }
                scene.showPlayButton();
            }
        };
        observable.addUnpreparedListener(unpreparedListener);
        scene.setAspectRatio(embeddedPresentation.aspectRatio);
        activityCallbacksRegistered = false;
        this.navigationController = navigationController;
        configureButton(commandable, observable, scene, playRequest, navigationController, embeddedPresentation);
        // The callback swaps the holding image for the fetched bitmap once the fetcher delivers
        // it.
        artworkFetcher.fetchArtwork(playRequest.getArtworkUri().toString(), new ArtworkFetcher.Callback() {
            @Override
            public void artworkFetched(Bitmap bitmap) {
                scene.setHoldingImage(bitmap);
            }
        });
    }

    /**
     * FormattedTime supplies both the visible text and the accessibility text from the same
     * duration value.
     */
    private void updateDuration(PlayRequest playRequest, EmbeddedPlayoutWindowScene scene) {
        FormattedTime time = FormattedTime.from(playRequest.getDuration().getValue());
        scene.showDuration(time.getText());
        scene.setDurationAccessibility(time.getAccessibleText());
    }

    private void configureButton(final SMPCommandable commandable,
                                 final SMPObservable observable,
                                 final EmbeddedPlayoutWindowScene scene,
                                 final PlayRequest playRequest,
                                 UINavigationController navigationController, EmbeddedWindowPresentation embeddedPresentation) {
        ButtonEvent buttonEvent;
        // On the full-screen path the button only hands the request to loadFullScreen. The inline
        // listeners are never created, so fullScreenListener, metadataListener and endedListener
        // stay null.
        if (embeddedPresentation.launchesFullScreen) {
            buttonEvent = new ButtonEvent() {
                @Override
                public void buttonPressed() {
                    commandable.loadFullScreen(playRequest);
                }
            };
        } else {
            buttonEvent = new ButtonEvent() {
                @Override
                public void buttonPressed() {
                    // Hides the controls and shows the spinner before load and play, so the
                    // spinner covers loading until the ended or stopped listener restores the
                    // controls.
                    scene.hidePlayButton();
                    scene.showLoadingSpinner();
                    scene.hideTitle();
                    scene.hideDuration();
                    commandable.load(playRequest);
                    commandable.play();
                }
            };
            // Registered only on the inline path, because only inline playback attaches the
            // playout window to this scene.
            registerFullScreenListener(navigationController);
            registerMetadataListener(observable, playRequest);
            registerEndedListener(commandable, observable, scene);
        }

        scene.setPlayButtonEvent(buttonEvent);
    }

    private void registerFullScreenListener(UINavigationController navigationController) {
        // Exit leaves the state alone; the next activity resume sets it back to WINDOWED.
        fullScreenListener = new UINavigationController.FullScreen() {
            @Override
            public void onEnterFullScreen() {
                state = State.FULL_SCREEN;
            }

            @Override
            public void onExitFullScreen() {
            }
        };
        navigationController.addFullScreenListener(fullScreenListener);
    }

    private void registerEndedListener(final SMPCommandable commandable,
                                       SMPObservable observable, final EmbeddedPlayoutWindowScene scene) {
        endedListener = new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                // Stops the player, drops the live window and hides the spinner, then shows the
                // play button and title again, so the scene returns to the placeholder look ready
                // for another press.
                commandable.stop();
                detachPlayoutWindow();
                scene.hideLoadingSpinner();
                scene.showPlayButton();
                showTitle();
            }
        };
        observable.addEndedListener(endedListener);
    }

    /**
     * Does nothing when the request has no title, leaving it hidden.
     */
    private void showTitle() {
        if (playRequest.hasTitle()) {
            scene.showTitle(playRequest.getTitle().toString());
        }

    }

    private void registerMetadataListener(SMPObservable observable,
                                          final PlayRequest playRequest) {
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void metadataUpdated(MediaMetadata mediaMetadata) {
                // Set before the content check, so metadata for other content also changes what
                // the pause callback sees.
                isVideo = mediaMetadata.getMediaAvType() == MediaMetadata.MediaAvType.VIDEO;
                // Metadata for this request attaches the window once. Activity callbacks are
                // registered on that first attach, and the guard keeps them from being added
                // again.
                if (playRequest.matchesContent(mediaMetadata.getMediaContentIdentifier())) {
                    if (!playoutWindowAttached) {
                        attachPlayoutWindow();
                        registerActivityCallbacks();
                    }
                } else {
                    // Metadata for other content takes the window away from this scene and offers
                    // the play button and the known duration again. Unlike ended, it does not
                    // re-show the title.
                    detachPlayoutWindow();
                    scene.showPlayButton();
                    if (playRequest.getDuration().isKnown()) {
                        updateDuration(playRequest, scene);
                    }
                }
            }
        };
        observable.addMetadataListener(metadataListener);
    }

    /**
     * Removes all eight listeners that attached adds back; on the full-screen path some of these
     * fields are still null.
     */
    @Override
    public void detached() {
        observable.removeMetadataListener(metadataListener);
        observable.removeEndedListener(endedListener);
        observable.removeStoppingListener(stoppedListener);
        observable.removeUnpreparedListener(unpreparedListener);
        activityCallbacks.removePauseListener(pauseCallback);
        activityCallbacks.removeResumeListener(resumeCallback);
        activityCallbacks.removeRotateListener(rotateCallback);
        navigationController.removeFullScreenListener(fullScreenListener);
    }

    @Override
    public void attached() {
        observable.addMetadataListener(metadataListener);
        observable.addEndedListener(endedListener);
        observable.addStoppingListener(stoppedListener);
        observable.addUnpreparedListener(unpreparedListener);
        activityCallbacks.addPauseListener(pauseCallback);
        activityCallbacks.addResumeListener(resumeCallback);
        activityCallbacks.addRotateListener(rotateCallback);
        navigationController.addFullScreenListener(fullScreenListener);
    }

    /**
     * Asks userInterface for the playout window on each attach and keeps the reference for a later
     * detach.
     */
    private void attachPlayoutWindow() {
        playoutWindow = userInterface.playoutWindow();
        scene.attachPlayoutWindow(playoutWindow);
        playoutWindowAttached = true;
    }

    private void detachPlayoutWindow() {
        // Does nothing before the first attach. The reference is kept after a detach, so a second
        // detach call reaches the scene again.
        if (playoutWindow != null) {
            scene.detachPlayoutWindow(playoutWindow);
            playoutWindowAttached = false;
        }
    }

    /**
     * Created lazily on the first matching metadata rather than in the constructor, so the
     * full-screen path never registers these.
     */
    private void registerActivityCallbacks() {
        if (!activityCallbacksRegistered) {
            resumeCallback = new ActivityCallbacks.Resume() {
                @Override
                public void onResume() {
                    state = State.WINDOWED;
                }
            };
            activityCallbacks.addResumeListener(resumeCallback);
            rotateCallback = new ActivityCallbacks.Rotate() {
                @Override
                public void onRotate() {
                    state = State.ROTATING;
                }
            };
            activityCallbacks.addRotateListener(rotateCallback);
            pauseCallback = new ActivityCallbacks.Pause() {
                @Override
                public void onPause() {
                    // Pauses only video and only in the windowed state. A rotation sets ROTATING
                    // before the activity pauses, so that pause does not pause playback; the next
                    // resume sets the state back to WINDOWED.
                    if (state == State.WINDOWED && isVideo) {
                        commandable.pause();
                    }
                }
            };
            activityCallbacks.addPauseListener(pauseCallback);
            stoppedListener = new SMPObservable.PlayerState.Stopped() {
                @Override
                public void stopped() {
                    // Works like the ended listener but does not call stop or show the title
                    // again; it only restores the play button in place of the window and spinner.
                    detachPlayoutWindow();
                    scene.hideLoadingSpinner();
                    scene.showPlayButton();
                }
            };
            observable.addStoppingListener(stoppedListener);
            activityCallbacksRegistered = true;
        }
    }
}
