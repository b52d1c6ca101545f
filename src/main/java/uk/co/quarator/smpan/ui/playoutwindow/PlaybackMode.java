package uk.co.quarator.smpan.ui.playoutwindow;

/**
 * How video fills its frame: all of it shown inside the frame, or the frame filled and the video
 * cropped.
 */
public enum PlaybackMode {
    PLAYBACK_MODE_CENTER_FIT,
    PLAYBACK_MODE_CENTER_CROP
}
