package uk.co.quarator.smpan;

public interface CanManageAudioVolume {

    /**
     * Shows the system volume control.
     */
    void showVolume();
}
