package uk.co.quarator.smpan.ui.config;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * What the playout window shows, which differs between embedded and full screen.
 */
public interface UiConfigOptions {

    boolean isTitleEnabled();

    boolean isVolumeControlEnabled();

    /**
     * How far behind the end of a live stream still counts as live; null when not set.
     */
    TimeStamp getLiveTolerance();
}
