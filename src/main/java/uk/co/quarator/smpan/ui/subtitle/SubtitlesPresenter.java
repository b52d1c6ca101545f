/*
 * Links the subtitle buttons to the player both ways. Presses become subtitlesOn or subtitlesOff
 * commands, and the player's subtitle status decides which button shows. The status listener is
 * registered in the constructor and removed in detached.
 */
package uk.co.quarator.smpan.ui.subtitle;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.DetachmentListener;

/**
 * Offers the subtitles button that fits: turn on while they are off, turn off while they are on,
 * neither when the media has none.
 */
public final class SubtitlesPresenter implements DetachmentListener {

    private final SMPObservable observable;
    private final SMPObservable.SubtitlesStatusListener statusListener;

    public SubtitlesPresenter(final SMPCommandable commandable, SMPObservable observable, final SubtitleControlsScene scene) {
        this.observable = observable;
        scene.setTurnOnSubtitlesListener(new ButtonEvent() {
            @Override
            public void buttonPressed() {
                commandable.subtitlesOn();
            }
        });
        scene.setTurnOffSubtitlesListener(new ButtonEvent() {
            @Override
            public void buttonPressed() {
                commandable.subtitlesOff();
            }
        });
        statusListener = new SMPObservable.SubtitlesStatusListener() {
            @Override
            public void subtitlesOn() {
                // Hide first, then show, so the two buttons never show together.
                scene.hideTurnOnSubtitlesButton();
                scene.showTurnOffSubtitlesButton();
            }

            @Override
            public void subtitlesOff() {
                scene.hideTurnOffSubtitlesButton();
                scene.showTurnOnSubtitlesButton();
            }

            @Override
            public void subtitlesUnavailable() {
                scene.hideTurnOnSubtitlesButton();
                scene.hideTurnOffSubtitlesButton();
            }
        };
        // Both buttons start hidden until the player reports a status.
        statusListener.subtitlesUnavailable();
        // Registered after the reset, so any status reported from here on wins over it.
        observable.addSubtitlesStatusListener(statusListener);
    }

    @Override
    public void detached() {
        // Only the status listener is removed; the press listeners stay set on the scene.
        observable.removeSubtitleStatusListener(statusListener);
    }
}
