/*
 * Registers five listeners on the observable at construction and removes all of them in detached.
 * An error hides the buffering spinner, shows the holding image and the error text, and pins the
 * controls. Reaching playing clears the error and unpins the controls, while becoming unprepared
 * or ended shows the holding image again. Metadata updates fetch the artwork into the holding
 * image, which starts with the fetcher's placeholder. Retry hides the error, unpins the controls
 * and asks the commandable to play.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.DetachmentListener;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.systemui.SMPChromePresenter;

/**
 * Shows the media's holding image while nothing plays, and the error message with its retry
 * button when playback fails. The controls stay up while the error shows.
 */
public final class ErrorMessagePresenter implements DetachmentListener {

    private final SMPObservable observable;
    private final SMPObservable.ErrorListener errorListener;
    private final SMPObservable.MetadataListener metadataListener;
    private final SMPObservable.PlayerState.Playing playingListener;
    private final SMPObservable.PlayerState.Unprepared unpreparedListener;
    private final SMPObservable.PlayerState.Ended endedListener;
    /**
     * True from an error until the next playing state, so playing calls keepChromeVisible(false)
     * only after an error has pinned the controls.
     */
    private boolean errorShown;

    public ErrorMessagePresenter(final SMPCommandable commandable, SMPObservable observable, final ErrorMessageScene errorMessageScene,
                                 final ArtworkFetcher artworkFetcher, final SMPChromePresenter chromePresenter,
                                 final PlayoutWindowScene playoutWindowScene, final HoldingImageScene holdingImageScene) {
        this.observable = observable;
        errorMessageScene.setRetryButtonEvent(new ButtonEvent() {
            @Override
            public void buttonPressed() {
                // Hides the error and releases the controls before asking for play, so the retry
                // starts with the controls behaving normally.
                errorMessageScene.hideErrorMessage();
                chromePresenter.keepChromeVisible(false);
                commandable.play();
            }
        });
        errorListener = new SMPObservable.ErrorListener() {
            @Override
            public void onError(SMPError error) {
                playoutWindowScene.hideBufferingSpinner();
                holdingImageScene.showHoldingImage();
                errorMessageScene.showErrorMessage(error.getMessage());
                chromePresenter.keepChromeVisible(true);
                errorShown = true;
            }
        };
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void metadataUpdated(MediaMetadata mediaMetadata) {
                // Each metadata update starts a new fetch, and the callback replaces the holding
                // bitmap. When the fetcher never calls back, the current image stays.
                artworkFetcher.fetchArtwork(mediaMetadata.getImageUrl().toString(), new ArtworkFetcher.Callback() {
                    @Override
                    public void artworkFetched(Bitmap bitmap) {
                        holdingImageScene.setHoldingImage(bitmap);
                    }
                });
            }
        };
        playingListener = new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                // The panel is hidden on every playing, but the controls are released only when
                // errorShown shows that an error pinned them.
                errorMessageScene.hideErrorMessage();
                if (errorShown) {
                    errorShown = false;
                    chromePresenter.keepChromeVisible(false);
                }
                // The holding image goes as soon as playback plays; the unprepared and ended
                // states bring it back.
                holdingImageScene.hideHoldingImage();
            }

            @Override
            public void leavingPlaying() {
            }
        };
        unpreparedListener = new SMPObservable.PlayerState.Unprepared() {
            @Override
            public void unprepared() {
                holdingImageScene.showHoldingImage();
            }
        };
        endedListener = new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                holdingImageScene.showHoldingImage();
            }
        };
        // Done before the listeners are added, so the image starts as the fetcher's placeholder,
        // which may be null, and the error panel starts hidden.
        holdingImageScene.setHoldingImage(artworkFetcher.placeholder());
        errorMessageScene.hideErrorMessage();
        observable.addErrorListener(errorListener);
        observable.addMetadataListener(metadataListener);
        observable.addPlayingListener(playingListener);
        observable.addUnpreparedListener(unpreparedListener);
        observable.addEndedListener(endedListener);
    }

    @Override
    public void detached() {
        observable.removeErrorListener(errorListener);
        observable.removeMetadataListener(metadataListener);
        observable.removePlayingListener(playingListener);
        observable.removeUnpreparedListener(unpreparedListener);
        observable.removeEndedListener(endedListener);
    }
}
