package uk.co.quarator.smpan.ui.transportcontrols;

import uk.co.quarator.smpan.ui.ButtonEvent;

/**
 * The transport controls: play, pause and stop, the scrub bar, times, and the volume and
 * full-screen buttons.
 */
public interface TransportControlsScene {

    void addPauseListener(ButtonEvent buttonEvent);

    void addPlayListener(ButtonEvent buttonEvent);

    void addStopListener(ButtonEvent buttonEvent);

    void addVolumeListener(ButtonEvent buttonEvent);

    void addFullScreenListener(ButtonEvent buttonEvent);

    void addExitFullScreenListener(ButtonEvent buttonEvent);

    void addScrubEventListener(ScrubEventListener scrubEventListener);

    /**
     * A live stream is at (or near enough) its live edge.
     */
    void showLiveIndicator();

    void hideLiveIndicator();

    void showPauseButton();

    void showPlayButton();

    void showStopButton();

    void setScrubBarCoordinates(ScrubBarCoordinates scrubBarCoordinates);

    void showSeekProgressIndicator();

    void hideSeekProgressIndicator();

    void setOnDemandTime(String position, String duration);

    void setSimulcastTime(String time);

    void setSeekBarLabelText(String text);

    void showTimeIndicator();

    void hideTimeIndicator();

    void showSimulcastTime();

    void hideSimulcastTime();

    void showSeekBar();

    void hideSeekBar();

    void showFullScreenButton();

    void hideFullScreenButton();

    void showExitFullScreenButton();

    void hideExitFullScreenButton();

    void showVolumeButton();

    void hideVolumeButton();

    /**
     * Position and length of the scrub bar, relative to the start of the seekable range.
     */
    final class ScrubBarCoordinates {
        public final int position;
        public final int max;

        public ScrubBarCoordinates(long position, long max) {
            this.position = (int) position;
            this.max = (int) max;
        }
    }

    /**
     * The user drags the scrub bar: started at a position, moved to others, released at one (with
     * the bar's length), then ended.
     */
    interface ScrubEventListener {
        void seekRequested(long position, long duration);

        void scrubStarted(long position);

        void scrubEnded();

        void scrubMoved(long position);
    }
}
