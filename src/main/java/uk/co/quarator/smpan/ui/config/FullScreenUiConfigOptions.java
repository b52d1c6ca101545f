/*
 * Options for the full-screen window: the title and the volume control are shown, and a live
 * stream within five seconds of its end still counts as live.
 */
package uk.co.quarator.smpan.ui.config;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * Title and volume button in full screen.
 */
public final class FullScreenUiConfigOptions implements UiConfigOptions {

    @Override
    public boolean isTitleEnabled() {
        return true;
    }

    @Override
    public boolean isVolumeControlEnabled() {
        return true;
    }

    @Override
    public TimeStamp getLiveTolerance() {
        return TimeStamp.fromMilliseconds(5000);
    }
}
