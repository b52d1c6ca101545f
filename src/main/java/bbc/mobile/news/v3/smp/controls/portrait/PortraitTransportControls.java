/*
 * A portrait media-player control bar that inflates its own layout and relays taps and seek-bar
 * drags to registered listeners. A player drives it through the show/hide and setter methods.
 * Click handlers and the seek-bar listener are built in every constructor before initViews() runs,
 * attached in onAttachedToWindow and cleared in onDetachedFromWindow. The shared scrubbing flag
 * links the seek-bar callbacks to setScrubBarCoordinates, so position updates are dropped while
 * the user drags. Subtitle, full-screen and live-indicator calls have empty bodies and change
 * nothing here.
 */
package bbc.mobile.news.v3.smp.controls.portrait;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.transportcontrols.AccessibleSeekBar;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public final class PortraitTransportControls extends FrameLayout implements SubtitleControlsScene, TransportControlsScene {

    private ImageView playButton;
    private ImageView pauseButton;
    private ImageView stopButton;
    private AccessibleSeekBar seekBar;
    private TextView positionText;
    private TextView simulcastTimeText;
    private TextView seekLabelText;
    private LinearLayout seekProgressIndicator;
    private View timeIndicator;
    private ButtonEvent playListener;
    private ButtonEvent stopListener;
    private boolean scrubbing;
    /**
     * Pause listeners accumulate and each runs on every pause tap, in the order added; adding the
     * same listener twice makes it run twice.
     */
    private List<ButtonEvent> pauseListeners = new ArrayList<ButtonEvent>();
    private View volumeButton;
    private View playPauseContainer;
    /**
     * Every scrub callback goes to every listener in this list, in the order added.
     */
    public List<TransportControlsScene.ScrubEventListener> scrubListeners = new ArrayList<TransportControlsScene.ScrubEventListener>();
    /**
     * A copy-on-write list lets a listener be added while a volume tap is being delivered without
     * a ConcurrentModificationException; such a listener misses the tap in progress.
     */
    private Collection<ButtonEvent> volumeListeners = new CopyOnWriteArrayList<ButtonEvent>();

    /**
     * These are created once per instance, so onAttachedToWindow always installs the same handler
     * objects and onDetachedFromWindow can clear them.
     */
    private final View.OnClickListener onPauseClick;
    private final View.OnClickListener onVolumeClick;
    private final View.OnClickListener onPlayClick;
    private final View.OnClickListener onStopClick;
    private final AccessibleSeekBar.Listener seekBarListener;

    public PortraitTransportControls(Context context) {
        super(context);

        // All three constructors repeat this setup, so a change to one handler or to the seek-bar
        // listener must be made in each. The handlers must exist before initViews() so they are
        // ready when the view is attached.
        onPauseClick = view -> onPauseClicked(view);
        onVolumeClick = view -> onVolumeClicked(view);
        onPlayClick = view -> onPlayClicked(view);
        onStopClick = view -> onStopClicked(view);
        seekBarListener = new AccessibleSeekBar.Listener() {

            // Starts at 0, so if scrubStopped() runs before any scrubbedTo call, the listeners receive 0 as the
            // position.
            public long lastPosition;

            @Override public void scrubbedTo(long time) {
                lastPosition = time;
                for (ScrubEventListener listener : scrubListeners) {
                    listener.scrubMoved(time);
                }
                // The indicator follows the thumb only while shown; when hidden it keeps its last
                // offset until showSeekProgressIndicator realigns it.
                if (seekProgressIndicator.getVisibility() == FrameLayout.VISIBLE) {
                    alignSeekProgressIndicator();
                }
            }

            @Override public void scrubStarted(long time) {
                // While this is true, setScrubBarCoordinates ignores incoming coordinates, so
                // playback updates cannot move the thumb away from where the user is dragging.
                scrubbing = true;
                for (ScrubEventListener listener : scrubListeners) {
                    listener.scrubStarted(time);
                }
            }

            // Each listener gets seekRequested before scrubEnded, with the last dragged position
            // and the bar's current max as the range. Clearing the flag first lets the next
            // coordinate update move the bar again.
            @Override public void scrubStopped() {
                scrubbing = false;
                for (ScrubEventListener listener : scrubListeners) {
                    listener.seekRequested(lastPosition, seekBar.getMax());
                    listener.scrubEnded();
                }
            }
        };

        initViews();
    }

    public PortraitTransportControls(Context context, AttributeSet attrs) {
        super(context, attrs);

        onPauseClick = view -> onPauseClicked(view);
        onVolumeClick = view -> onVolumeClicked(view);
        onPlayClick = view -> onPlayClicked(view);
        onStopClick = view -> onStopClicked(view);
        seekBarListener = new AccessibleSeekBar.Listener() {

            // Same zero-start rule as in the single-argument constructor.
            public long lastPosition;

            @Override public void scrubbedTo(long time) {
                lastPosition = time;
                for (ScrubEventListener listener : scrubListeners) {
                    listener.scrubMoved(time);
                }
                if (seekProgressIndicator.getVisibility() == FrameLayout.VISIBLE) {
                    alignSeekProgressIndicator();
                }
            }

            @Override public void scrubStarted(long time) {
                scrubbing = true;
                for (ScrubEventListener listener : scrubListeners) {
                    listener.scrubStarted(time);
                }
            }

            @Override public void scrubStopped() {
                scrubbing = false;
                for (ScrubEventListener listener : scrubListeners) {
                    listener.seekRequested(lastPosition, seekBar.getMax());
                    listener.scrubEnded();
                }
            }
        };

        initViews();
    }

    @TargetApi(11)
    public PortraitTransportControls(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        onPauseClick = view -> onPauseClicked(view);
        onVolumeClick = view -> onVolumeClicked(view);
        onPlayClick = view -> onPlayClicked(view);
        onStopClick = view -> onStopClicked(view);
        seekBarListener = new AccessibleSeekBar.Listener() {

            public long lastPosition;

            @Override public void scrubbedTo(long time) {
                lastPosition = time;
                for (ScrubEventListener listener : scrubListeners) {
                    listener.scrubMoved(time);
                }
                // LinearLayout.VISIBLE is the same inherited View constant as FrameLayout.VISIBLE,
                // so this test matches the other constructors.
                if (seekProgressIndicator.getVisibility() == LinearLayout.VISIBLE) {
                    alignSeekProgressIndicator();
                }
            }

            @Override public void scrubStarted(long time) {
                scrubbing = true;
                for (ScrubEventListener listener : scrubListeners) {
                    listener.scrubStarted(time);
                }
            }

            @Override public void scrubStopped() {
                scrubbing = false;
                for (ScrubEventListener listener : scrubListeners) {
                    listener.seekRequested(lastPosition, seekBar.getMax());
                    listener.scrubEnded();
                }
            }
        };

        initViews();
    }

    /**
     * With no pause listeners registered the loop body never runs and the tap does nothing.
     */
    void onPauseClicked(View v) {
        notifyListeners(pauseListeners);
    }

    void onVolumeClicked(View v) {
        notifyListeners(volumeListeners);
    }

    void onPlayClicked(View view) {
        // Needs addPlayListener to have been called first; until then playListener is null.
        playListener.buttonPressed();
    }

    void onStopClicked(View view) {
        // Needs addStopListener to have been called first; until then stopListener is null.
        stopListener.buttonPressed();
    }

    @Override public final void addPauseListener(ButtonEvent listener) {
        pauseListeners.add(listener);
    }

    /**
     * Play and stop keep a single listener each: a later call replaces the earlier one instead of
     * adding to it.
     */
    @Override public final void addPlayListener(ButtonEvent listener) {
        playListener = listener;
    }

    @Override public void addStopListener(ButtonEvent listener) {
        stopListener = listener;
    }

    @Override public void addVolumeListener(ButtonEvent buttonEvent) {
        volumeListeners.add(buttonEvent);
    }

    /**
     * This portrait bar shows no full-screen or subtitle controls, so these registrations are
     * discarded and their listeners are never called.
     */
    @Override public void addFullScreenListener(ButtonEvent buttonEvent) {

    }

    @Override public void addExitFullScreenListener(ButtonEvent buttonEvent) {

    }

    @Override public final void setTurnOnSubtitlesListener(ButtonEvent listener) {

    }

    @Override public final void setTurnOffSubtitlesListener(ButtonEvent listener) {

    }

    @Override public final void addScrubEventListener(ScrubEventListener listener) {
        scrubListeners.add(listener);
    }

    @Override public void showLiveIndicator() {

    }

    @Override public void hideLiveIndicator() {

    }

    /**
     * showPauseButton, showPlayButton and showStopButton each leave exactly one of pause, play and stop visible. The shared container's
     * content description is kept in step so that accessibility services announce the visible
     * control.
     */
    @Override public final void showPauseButton() {
        pauseButton.setVisibility(VISIBLE);
        playButton.setVisibility(GONE);
        stopButton.setVisibility(GONE);
        playPauseContainer.setContentDescription("Pause button");
    }

    @Override public final void showPlayButton() {
        pauseButton.setVisibility(GONE);
        playButton.setVisibility(VISIBLE);
        stopButton.setVisibility(GONE);
        playPauseContainer.setContentDescription("Play button");
    }

    @Override public final void showStopButton() {
        pauseButton.setVisibility(GONE);
        playButton.setVisibility(GONE);
        stopButton.setVisibility(VISIBLE);
        playPauseContainer.setContentDescription("Stop button");
    }

    /**
     * While a drag is in progress the update is dropped, not queued; the bar catches up on the
     * first update after scrubStopped. Max is set before progress, so the new position is placed
     * within the new range.
     */
    @Override public final void setScrubBarCoordinates(ScrubBarCoordinates coords) {
        if (!scrubbing) {
            seekBar.setMax(coords.max);
            seekBar.setProgress(coords.position);
        }
    }

    @Override public final void hideTurnOnSubtitlesButton() {}

    @Override public final void showTurnOffSubtitlesButton() {}

    /**
     * Alignment runs before the indicator is shown, so it appears at the thumb rather than at its
     * old offset. It reads view widths, so it can only place the indicator after layout has run.
     */
    @Override public final void showSeekProgressIndicator() {
        alignSeekProgressIndicator();
        seekProgressIndicator.setVisibility(FrameLayout.VISIBLE);
    }

    @Override public final void setOnDemandTime(String currentPosition, String duration) {
        positionText.setText(currentPosition);
    }

    @Override public void setSimulcastTime(String formattedTime) {
        simulcastTimeText.setText(formattedTime);
    }

    @Override public final void setSeekBarLabelText(String text) {
        seekLabelText.setText(text);
    }

    @Override public void showTurnOnSubtitlesButton() {

    }

    @Override public void hideTurnOffSubtitlesButton() {

    }

    /**
     * INVISIBLE keeps the indicator's layout space, so nearby views do not shift when it is
     * toggled.
     */
    @Override public final void hideSeekProgressIndicator() {
        seekProgressIndicator.setVisibility(FrameLayout.INVISIBLE);
    }

    @Override public void showTimeIndicator() {
        timeIndicator.setVisibility(VISIBLE);
    }

    /**
     * GONE removes the time indicator from layout, unlike the seek bar and progress indicator,
     * which hide with INVISIBLE and keep their space.
     */
    @Override public void hideTimeIndicator() {
        timeIndicator.setVisibility(GONE);
    }

    @Override public void showSimulcastTime() {
        simulcastTimeText.setVisibility(VISIBLE);
    }

    @Override public void hideSimulcastTime() {
        simulcastTimeText.setVisibility(GONE);
    }

    @Override public void showSeekBar() {
        seekBar.setVisibility(VISIBLE);
    }

    @Override public void hideSeekBar() {
        seekBar.setVisibility(INVISIBLE);
    }

    @Override public void showFullScreenButton() {

    }

    @Override public void hideFullScreenButton() {

    }

    @Override public void showExitFullScreenButton() {

    }

    @Override public void hideExitFullScreenButton() {

    }

    /**
     * The id lookup returns the same view held in volumeButton, so the field could be used here.
     */
    @Override public void showVolumeButton() {
        findViewById(R.id.portrait_volume_button).setVisibility(View.VISIBLE);
    }

    @Override public void hideVolumeButton() {
        findViewById(R.id.portrait_volume_button).setVisibility(View.GONE);
    }

    /**
     * The child views come from initViews() in the constructor, not from XML children, so nothing
     * more is set up here.
     */
    @Override protected final void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout as children, which the findViewById
        // calls below rely on; each cast assumes the layout gives that id the matching view type.
        LayoutInflater.from(getContext()).inflate(R.layout.portrait_transport_controls, this);

        playPauseContainer = findViewById(R.id.portrait_play_pause_container);
        playButton = (ImageView) findViewById(R.id.portrait_play_button);
        pauseButton = (ImageView) findViewById(R.id.portrait_pause_button);
        stopButton = (ImageView) findViewById(R.id.portrait_stop_button);
        seekBar = (AccessibleSeekBar) findViewById(R.id.portrait_seek_bar);
        volumeButton = findViewById(R.id.portrait_volume_button);
        positionText = (TextView) findViewById(R.id.portrait_position);
        simulcastTimeText = (TextView) findViewById(R.id.portrait_simulcast_time);
        seekLabelText = (TextView) findViewById(R.id.portrait_seek_label);
        timeIndicator = findViewById(R.id.portrait_time_indicator);
        seekProgressIndicator = (LinearLayout) findViewById(R.id.portrait_seek_progress_indicator);

        // The seek bar starts INVISIBLE and keeps its layout space until showSeekBar() is called.
        hideSeekBar();
    }

    /**
     * Wiring happens on attach rather than in the constructor. Together with onDetachedFromWindow,
     * it means handlers exist only while the view is in a window, and re-attaching installs the
     * same objects again.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        pauseButton.setOnClickListener(onPauseClick);
        volumeButton.setOnClickListener(onVolumeClick);
        playButton.setOnClickListener(onPlayClick);
        stopButton.setOnClickListener(onStopClick);
        seekBar.setListener(seekBarListener);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clearing the handlers stops taps and drags from reaching listeners while the view is off
        // screen.
        pauseButton.setOnClickListener(null);
        volumeButton.setOnClickListener(null);
        playButton.setOnClickListener(null);
        stopButton.setOnClickListener(null);
        seekBar.setListener(null);
    }

    // Centres the progress indicator over the seek bar thumb while it stays inside the bar.
    @TargetApi(16)
    private void alignSeekProgressIndicator() {
        // The offset is the thumb centre minus half the indicator width. With a thumb centre of
        // 200, an indicator 80 wide and a bar 400 wide, location is 160; 160 + 80 = 240 < 400 and
        // 160 > 0, so the indicator moves to 160. With the thumb centre at 30, location is -10 and
        // the indicator stays at its previous offset. Exactly 0 is also rejected.
        int location = seekBar.getThumbBounds().centerX() - seekProgressIndicator.getWidth() / 2;
        if (location + seekProgressIndicator.getWidth() < seekBar.getWidth() && location > 0) {
            seekProgressIndicator.setTranslationX(location);
        }
    }

    /**
     * Listeners are called on the calling thread in collection order; an exception from one stops
     * the rest from being called.
     */
    private void notifyListeners(Collection<ButtonEvent> listeners) {
        for (ButtonEvent listener : listeners) {
            listener.buttonPressed();
        }
    }
}
