/*
 * The turn-on and turn-off subtitle buttons: each can be shown or hidden and given what to run
 * when pressed.
 */
package uk.co.quarator.smpan.ui.subtitle;

import uk.co.quarator.smpan.ui.ButtonEvent;

public interface SubtitleControlsScene {

    void showTurnOnSubtitlesButton();

    void hideTurnOnSubtitlesButton();

    void showTurnOffSubtitlesButton();

    void hideTurnOffSubtitlesButton();

    void setTurnOnSubtitlesListener(ButtonEvent buttonEvent);

    void setTurnOffSubtitlesListener(ButtonEvent buttonEvent);
}
