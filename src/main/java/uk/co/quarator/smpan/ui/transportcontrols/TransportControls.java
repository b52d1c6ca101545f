/*
 * Inflates the transport controls layout into this frame and serves as the view for both the
 * transport controls and the subtitle buttons. Clicks on each button go to that button's own list
 * of ButtonEvent listeners. The user's drags on the seek bar go to the scrub listeners, and while
 * a drag is in progress the scrubbing flag stops progress updates from moving the bar under the
 * user's finger. Presenters call the show, hide and set methods to change what is visible and the
 * text shown; hidden views are GONE, except the seek bar, which becomes INVISIBLE.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;

/**
 * The player's own transport controls and subtitles buttons.
 */
public final class TransportControls extends FrameLayout implements TransportControlsScene, SubtitleControlsScene {

    /**
     * There is one list per button. The click handler made in button() reads the list it was
     * given, so listeners added after construction still receive clicks.
     */
    private final List<ButtonEvent> pauseListeners = new ArrayList<>();
    private final List<ButtonEvent> playListeners = new ArrayList<>();
    private final List<ButtonEvent> stopListeners = new ArrayList<>();
    private final List<ButtonEvent> volumeListeners = new ArrayList<>();
    private final List<ButtonEvent> fullScreenListeners = new ArrayList<>();
    private final List<ButtonEvent> exitFullScreenListeners = new ArrayList<>();
    /**
     * Once a setter has run, each subtitle list holds exactly one listener, because the setters
     * clear the list before adding.
     */
    private final List<ButtonEvent> subtitlesOnListeners = new ArrayList<>();
    private final List<ButtonEvent> subtitlesOffListeners = new ArrayList<>();
    /**
     * Scrub listeners are called in the order they were added, for every drag event.
     */
    private final List<ScrubEventListener> scrubListeners = new ArrayList<>();
    private final View playButton;
    private final View pauseButton;
    private final View stopButton;
    private final View volumeButton;
    private final View fullScreenButton;
    private final View exitFullScreenButton;
    private final View subtitlesOnButton;
    private final View subtitlesOffButton;
    private final View liveIndicator;
    private final View timeIndicator;
    private final TextView positionText;
    private final TextView durationText;
    private final TextView simulcastTimeText;
    private final TextView seekLabel;
    private final AccessibleSeekBar seekBar;
    /**
     * True from the start of a user drag until its release. The seek bar callbacks write it, and
     * setScrubBarCoordinates reads it.
     */
    private boolean scrubbing;

    public TransportControls(Context context) {
        this(context, null);
    }

    public TransportControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent makes the layout's views children of this frame. The
        // findViewById calls below depend on that, so they must come after the inflate.
        LayoutInflater.from(context).inflate(R.layout.smp_transport_controls, this);
        // Each button() call also attaches the click handler that passes clicks to the given list.
        playButton = button(R.id.smp_play_button, playListeners);
        pauseButton = button(R.id.smp_pause_button, pauseListeners);
        stopButton = button(R.id.smp_stop_button, stopListeners);
        volumeButton = button(R.id.smp_volume_button, volumeListeners);
        fullScreenButton = button(R.id.smp_fullscreen_button, fullScreenListeners);
        exitFullScreenButton = button(R.id.smp_exit_fullscreen_button, exitFullScreenListeners);
        subtitlesOnButton = button(R.id.smp_subtitles_on_button, subtitlesOnListeners);
        subtitlesOffButton = button(R.id.smp_subtitles_off_button, subtitlesOffListeners);
        liveIndicator = findViewById(R.id.smp_live_indicator);
        timeIndicator = findViewById(R.id.time_indicator);
        positionText = (TextView) findViewById(R.id.smp_position);
        durationText = (TextView) findViewById(R.id.smp_duration);
        simulcastTimeText = (TextView) findViewById(R.id.smp_simulcast_time);
        seekLabel = (TextView) findViewById(R.id.smp_seek_label);
        seekBar = (AccessibleSeekBar) findViewById(R.id.smp_seek_bar);
        seekBar.setListener(new AccessibleSeekBar.Listener() {
            // Remembers where the drag is, because scrubStopped receives no position but must
            // still request a seek to it.
            private long lastPosition;

            @Override
            public void scrubbedTo(long position) {
                // Only user-driven changes reach this method, so lastPosition follows the finger.
                lastPosition = position;
                for (ScrubEventListener listener : scrubListeners) {
                    listener.scrubMoved(position);
                }
            }

            @Override
            public void scrubStarted(long position) {
                // Set before the listeners are notified, so any progress update that arrives
                // during the drag leaves the bar alone.
                scrubbing = true;
                lastPosition = position;
                for (ScrubEventListener listener : scrubListeners) {
                    listener.scrubStarted(position);
                }
            }

            @Override
            public void scrubStopped() {
                // Cleared before the seek is requested, so progress updates that follow the seek
                // move the bar again.
                scrubbing = false;
                for (ScrubEventListener listener : scrubListeners) {
                    // The bar's max is passed as the duration. Each listener gets seekRequested
                    // and then scrubEnded. With no movement after scrubStarted, lastPosition is
                    // still the touch-down progress, so simply pressing and releasing the thumb at
                    // 30000 requests a seek to 30000.
                    listener.seekRequested(lastPosition, seekBar.getMax());
                    listener.scrubEnded();
                }
            }
        });
    }

    /**
     * The inflated layout must contain the id: findViewById returns null otherwise, and setting
     * the click listener would then throw.
     */
    private View button(int id, final List<ButtonEvent> listeners) {
        View button = findViewById(id);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Iterates over a copy, so a listener that adds to the same list during the click
                // cannot disturb the loop.
                for (ButtonEvent listener : new ArrayList<>(listeners)) {
                    listener.buttonPressed();
                }
            }
        });
        return button;
    }

    private static void show(View view, boolean shown) {
        // Hidden views are GONE rather than INVISIBLE, so they give up their space in the layout.
        view.setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    public void addPauseListener(ButtonEvent buttonEvent) {
        pauseListeners.add(buttonEvent);
    }

    @Override
    public void addPlayListener(ButtonEvent buttonEvent) {
        playListeners.add(buttonEvent);
    }

    @Override
    public void addStopListener(ButtonEvent buttonEvent) {
        stopListeners.add(buttonEvent);
    }

    @Override
    public void addVolumeListener(ButtonEvent buttonEvent) {
        volumeListeners.add(buttonEvent);
    }

    @Override
    public void addFullScreenListener(ButtonEvent buttonEvent) {
        fullScreenListeners.add(buttonEvent);
    }

    @Override
    public void addExitFullScreenListener(ButtonEvent buttonEvent) {
        exitFullScreenListeners.add(buttonEvent);
    }

    @Override
    public void addScrubEventListener(ScrubEventListener scrubEventListener) {
        scrubListeners.add(scrubEventListener);
    }

    @Override
    public void showLiveIndicator() {
        show(liveIndicator, true);
    }

    @Override
    public void hideLiveIndicator() {
        show(liveIndicator, false);
    }

    @Override
    public void showPauseButton() {
        // Play, pause and stop are exclusive: each of these three show methods leaves exactly one
        // of them visible.
        show(pauseButton, true);
        show(playButton, false);
        show(stopButton, false);
    }

    @Override
    public void showPlayButton() {
        show(pauseButton, false);
        show(playButton, true);
        show(stopButton, false);
    }

    @Override
    public void showStopButton() {
        show(pauseButton, false);
        show(playButton, false);
        show(stopButton, true);
    }

    @Override
    public void setScrubBarCoordinates(ScrubBarCoordinates scrubBarCoordinates) {
        // While the user drags, progress updates are dropped rather than queued, so the bar
        // follows the player again from the first update after release.
        if (!scrubbing) {
            // Max is set before progress because SeekBar clamps progress to its current max;
            // setting progress first to a value above the old max would cut it short.
            seekBar.setMax(scrubBarCoordinates.max);
            seekBar.setProgress(scrubBarCoordinates.position);
        }
    }

    @Override
    public void showSeekProgressIndicator() {
        show(seekLabel, true);
    }

    @Override
    public void hideSeekProgressIndicator() {
        show(seekLabel, false);
    }

    @Override
    public void setOnDemandTime(String position, String duration) {
        positionText.setText(position);
        durationText.setText(duration);
    }

    @Override
    public void setSimulcastTime(String time) {
        simulcastTimeText.setText(time);
    }

    @Override
    public void setSeekBarLabelText(String text) {
        seekLabel.setText(text);
    }

    @Override
    public void showTimeIndicator() {
        show(timeIndicator, true);
    }

    @Override
    public void hideTimeIndicator() {
        show(timeIndicator, false);
    }

    @Override
    public void showSimulcastTime() {
        show(simulcastTimeText, true);
    }

    @Override
    public void hideSimulcastTime() {
        show(simulcastTimeText, false);
    }

    @Override
    public void showSeekBar() {
        seekBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideSeekBar() {
        // INVISIBLE rather than GONE, so the bar keeps its space in the layout and the views
        // around it do not shift.
        seekBar.setVisibility(INVISIBLE);
    }

    @Override
    public void showFullScreenButton() {
        show(fullScreenButton, true);
    }

    @Override
    public void hideFullScreenButton() {
        show(fullScreenButton, false);
    }

    @Override
    public void showExitFullScreenButton() {
        show(exitFullScreenButton, true);
    }

    @Override
    public void hideExitFullScreenButton() {
        show(exitFullScreenButton, false);
    }

    @Override
    public void showVolumeButton() {
        show(volumeButton, true);
    }

    @Override
    public void hideVolumeButton() {
        show(volumeButton, false);
    }

    @Override
    public void showTurnOnSubtitlesButton() {
        show(subtitlesOnButton, true);
    }

    @Override
    public void hideTurnOnSubtitlesButton() {
        show(subtitlesOnButton, false);
    }

    @Override
    public void showTurnOffSubtitlesButton() {
        show(subtitlesOffButton, true);
    }

    @Override
    public void hideTurnOffSubtitlesButton() {
        show(subtitlesOffButton, false);
    }

    @Override
    public void setTurnOnSubtitlesListener(ButtonEvent buttonEvent) {
        // Clearing first makes this setter replace the listener, unlike the add methods, which
        // keep every listener added.
        subtitlesOnListeners.clear();
        subtitlesOnListeners.add(buttonEvent);
    }

    @Override
    public void setTurnOffSubtitlesListener(ButtonEvent buttonEvent) {
        subtitlesOffListeners.clear();
        subtitlesOffListeners.add(buttonEvent);
    }
}
