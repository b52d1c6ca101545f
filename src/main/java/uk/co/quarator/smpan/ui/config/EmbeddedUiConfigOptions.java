package uk.co.quarator.smpan.ui.config;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * No title and no volume button in a window embedded in a page.
 */
public final class EmbeddedUiConfigOptions implements UiConfigOptions {

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public boolean isVolumeControlEnabled() {
        return false;
    }

    @Override
    public TimeStamp getLiveTolerance() {
        return TimeStamp.fromMilliseconds(5000);
    }
}
