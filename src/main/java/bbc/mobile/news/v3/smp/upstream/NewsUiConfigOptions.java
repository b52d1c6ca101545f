/*
 * Gives the player UI a constant configuration whose answers never vary between calls.
 */
package bbc.mobile.news.v3.smp.upstream;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;

/**
 * Fixed options: both flags are false, and getLiveTolerance returns null.
 */
public class NewsUiConfigOptions implements UiConfigOptions {
    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public boolean isVolumeControlEnabled() {
        // NewsTransportControlsPresenter hides its volume button whenever its options report false
        // here.
        return false;
    }

    @Override
    public TimeStamp getLiveTolerance() {
        return null;
    }
}
