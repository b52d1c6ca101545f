/*
 * One-method contract for something that can show a volume control.
 */
package uk.co.quarator.smpan.transportcontrols;

public interface VolumeControlScene {

    void showVolumeControl();
}
