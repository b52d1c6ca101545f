/*
 * Single no-argument callback for a button press.
 */
package uk.co.quarator.smpan.ui;

public interface ButtonEvent {

    void buttonPressed();
}
