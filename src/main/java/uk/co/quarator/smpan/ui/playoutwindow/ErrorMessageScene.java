/*
 * The error panel's text, its hiding, and the action its retry button runs.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.ui.ButtonEvent;

public interface ErrorMessageScene {

    void showErrorMessage(String message);

    void hideErrorMessage();

    void setRetryButtonEvent(ButtonEvent retryButtonEvent);
}
