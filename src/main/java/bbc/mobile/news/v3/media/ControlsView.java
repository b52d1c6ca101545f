/*
 * A media playback control bar: a vertical LinearLayout that inflates play/pause, a seek bar, a
 * live label, elapsed/duration text, a fullscreen toggle, a stop button, an error panel and a
 * caption. The host binds a MediaController, an ItemMedia and display flags, then pushes each
 * MediaState through updateState, which syncs every widget to it. User clicks and seeks go back to
 * the controller, and fullscreen requests go to an OnFullscreenChanged callback. Showing and
 * hiding run an animation on fractionProperty; a hide runnable fires 4 s after showing or after a
 * touch ends, unless accessibility is enabled. When hideSystemUi is set, the same animations also
 * switch the parent's system UI flags.
 */
package bbc.mobile.news.v3.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.ItemAudio;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;

import java.util.HashMap;

public class ControlsView extends LinearLayout {
    // Static vars
    private static final String TAG = ControlsView.class.getSimpleName();

    // Vars
    private MediaController mediaController;
    /**
     * Item passed to every controller call and to analytics labels; it also decides fullscreen
     * button visibility and caption display.
     */
    private ItemMedia itemMedia;
    /**
     * Created lazily on the first buffered-progress change and reused afterwards; it animates the
     * seek bar's secondary progress towards the buffered end.
     */
    private ObjectAnimator secondaryProgressAnimator;
    /**
     * The running show or hide animation; it is cancelled before a new one starts so that two
     * never drive fractionProperty at once.
     */
    private Animator visibilityAnimator;
    private YFractionProperty fractionProperty = new YFractionProperty();
    /**
     * Reused on every update, together with timeFormatBuilder, so frequent state updates do not
     * build new strings.
     */
    private SpannableStringBuilder elapsedText = new SpannableStringBuilder();
    private StringBuilder timeFormatBuilder = new StringBuilder();
    /**
     * True from the start to the end of a drag on the seek bar; while it is set, updateState does
     * not overwrite the progress, so the thumb stays under the finger.
     */
    private boolean seeking = false;
    /**
     * Forced to false by setItemMedia for audio; it is read whenever the hide timer would be
     * posted.
     */
    private boolean autoHiding = true;
    private boolean showErrors = false;
    private boolean showCaption = false;
    private boolean showProgressIfVideo = true;
    private boolean showElapsed = false;
    /**
     * Read once in onFinishInflate together with isLandscape; later configuration changes are not
     * picked up by this instance.
     */
    private boolean isTablet = false;
    private boolean isLandscape = false;
    private boolean hideSystemUi = false;

    // GUI
    private OnFullscreenChanged onFullscreenChanged;
    private ViewGroup seekHolder;
    private CheckBox playPauseCheckBox;
    private SeekBar seekBar;
    private TextView liveText;
    private TextView progressText;
    private CheckBox fullscreenCheckBox;
    private ImageView stopButton;
    private TextView errorText;
    private ViewGroup errorContainer;
    private ViewGroup controlsContainer;
    private TextView captionText;

    // Listeners
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // Last position the user chose in milliseconds; seeded with the current progress, so a tap
        // without a drag seeks to where playback already is.
        private int pendingProgress;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            pendingProgress = seekBar.getProgress();
            seeking = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic setProgress calls from updateState also arrive here, so only user
            // changes may move the pending position.
            if (fromUser) {
                pendingProgress = progress;
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // With no controller the drag is discarded, but seeking is still cleared so that
            // updateState resumes moving the bar.
            if (mediaController != null) {
                mediaController.seekTo(itemMedia, pendingProgress);
            }

            seeking = false;
        }
    };
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a controller no button does anything, not even analytics.
            if (mediaController == null) {
                return;
            }
            HashMap<String, String> labels = new HashMap<>();
            if (itemMedia != null) {
                // Any item that is not an ItemVideo is labelled audio; with no item the map stays
                // empty.
                labels.put("media_type", itemMedia instanceof ItemVideo ? "video" : "audio");
            }
            if (v == playPauseCheckBox) {
                // CheckBox toggles itself before the click listener runs, so unchecked here means
                // it was just checked (paused) and playback must resume; the content description
                // then names the next available action.
                if (!playPauseCheckBox.isChecked()) {
                    CommonManager.get().getAnalyticsManager().sendClickAction("play-button", labels);
                    playPauseCheckBox.setContentDescription(getContext().getString(R.string.pause));
                    mediaController.resume(itemMedia);
                } else {
                    CommonManager.get().getAnalyticsManager().sendClickAction("pause-button", labels);
                    playPauseCheckBox.setContentDescription(getContext().getString(R.string.play));
                    mediaController.pause(itemMedia);
                }
            } else if (v == fullscreenCheckBox && onFullscreenChanged != null) {
                // Whether to go fullscreen or minimise is decided by AppState, not by the checkbox
                // state.
                if (!AppState.get().isVideoActivityStarted()) {
                    CommonManager.get().getAnalyticsManager().sendClickAction("fullscreen-button", labels);
                    onFullscreenChanged.onFullscreenRequested(itemMedia);
                } else {
                    CommonManager.get().getAnalyticsManager().sendClickAction("minimise-button", labels);
                    onFullscreenChanged.onMinimiseRequested(itemMedia);
                }
            } else if (v == stopButton) {
                // Releasing the item ends playback for it, so the controls are hidden straight
                // away rather than waiting for the timer.
                CommonManager.get().getAnalyticsManager().sendClickAction("stop-button", labels);
                mediaController.release(itemMedia);
                hideControls();
            }
        }
    };
    private OnSystemUiVisibilityChangeListener systemUiListener = new OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            onSystemUiChanged(visibility);
        }
    };
    /**
     * The two hide runnables do the same thing but are separate objects, so the error timer and
     * the auto-hide timer can be cancelled independently.
     */
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };
    private Runnable hideErrorRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    public ControlsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlsView(Context context) {
        this(context, null);
        // Bind the child views when created from code
        onFinishInflate();
    }

    /**
     * Inflates the layout with this view as root; child references stay null until onFinishInflate
     * binds them, so no setter that touches a child may run before that.
     */
    public ControlsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.media_controls_view, this);
    }

    /**
     * Runs after XML inflation, or is called directly by the code-only constructor; every method
     * that uses the child views depends on it having run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Get views references
        seekHolder = (ViewGroup) findViewById(R.id.media_controls_seek_holder);
        playPauseCheckBox = (CheckBox) findViewById(R.id.media_controls_play_pause);
        seekBar = (SeekBar) findViewById(R.id.media_controls_seek_bar);
        liveText = (TextView) findViewById(R.id.media_controls_live);
        progressText = (TextView) findViewById(R.id.media_controls_progress);
        fullscreenCheckBox = (CheckBox) findViewById(R.id.media_controls_fullscreen);
        stopButton = (ImageView) findViewById(R.id.media_controls_stop);
        errorText = (TextView) findViewById(R.id.media_controls_error);
        errorContainer = (ViewGroup) findViewById(R.id.media_controls_error_container);
        controlsContainer = (ViewGroup) findViewById(R.id.media_controls_controls);
        captionText = (TextView) findViewById(R.id.media_controls_caption);

        // Set listeners
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        playPauseCheckBox.setOnClickListener(clickListener);
        fullscreenCheckBox.setOnClickListener(clickListener);
        stopButton.setOnClickListener(clickListener);

        // Phone landscape is the case updateState treats specially for inline video.
        isTablet = getResources().getBoolean(R.bool.is_tablet);
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setOnFullscreenChanged(OnFullscreenChanged onFullscreenChanged) {
        this.onFullscreenChanged = onFullscreenChanged;
    }

    /**
     * Also installs the seek bar touch listener, so it requires the views to be bound first;
     * updateState reads this controller in phone landscape, so set it before pushing states.
     */
    public void setMediaController(MediaController mediaController) {
        this.mediaController = mediaController;
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onControlsTouch(view, event);
            }
        });
    }

    /**
     * On down and move it asks the ViewPager found by id from the root view not to intercept, so a
     * horizontal drag on the seek bar is not taken as a page swipe; it returns false so the seek
     * bar still handles the event itself.
     */
    boolean onControlsTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            ViewPager vp = (ViewPager) ((View) getRootView()).findViewById(R.id.view_pager);
            if (vp != null) {
                vp.requestDisallowInterceptTouchEvent(true);
            }
        }

        return false;
    }

    public void setHideSystemUi(boolean hide) {
        hideSystemUi = hide;
    }

    /**
     * Audio turns auto-hide off; a later non-audio item leaves the flag as it was, so call
     * setAutoHiding(true) to restore it.
     */
    public void setItemMedia(ItemMedia itemMedia) {
        this.itemMedia = itemMedia;

        // Do not auto-hide for audio
        if (itemMedia instanceof ItemAudio) {
            setAutoHiding(false);
        }
    }

    /**
     * Only affects timers posted later; a hide already posted is not removed here.
     */
    public void setAutoHiding(boolean autoHiding) {
        this.autoHiding = autoHiding;
    }

    /**
     * Like the other display flags below, this takes effect on the next updateState call; nothing
     * is redrawn here.
     */
    public void setShowErrors(boolean show) {
        showErrors = show;
    }

    public void setShowCaption(boolean show) {
        showCaption = show;
    }

    public void setShowProgressIfVideo(boolean show) {
        showProgressIfVideo = show;
    }

    public void setShowElapsed(boolean elapsed) {
        showElapsed = elapsed;
    }

    /**
     * A null state resets and disables the view. Otherwise it shows either the error panel or the
     * controls, then sets button states, seek row, live label, fullscreen toggle, buffered and
     * played progress, elapsed text and caption, and hides the controls once playback completes.
     * Each widget setter is guarded by a comparison with its current value, because this runs on
     * every state update.
     */
    public void updateState(MediaState state) {
        // Null
        if (state == null) {
            playPauseCheckBox.setChecked(false);
            seekBar.setVisibility(View.GONE);
            liveText.setVisibility(View.GONE);
            progressText.setText(null);
            progressText.setVisibility(View.VISIBLE);
            fullscreenCheckBox.setChecked(false);
            setEnabled(false);
            // Update
        } else {
            // Enable
            if (!isEnabled()) {
                setEnabled(true);
            }

            if (seekBar.getVisibility() != View.VISIBLE) {
                seekBar.setVisibility(View.VISIBLE);
            }

            // Error
            if (showErrors && state.hasError()) {
                errorContainer.setVisibility(View.VISIBLE);
                controlsContainer.setVisibility(View.GONE);
                seekHolder.setVisibility(View.GONE);
                errorText.setText(state.getErrorMessage());

                if (isControlsVisible()) {
                    getHandler().removeCallbacks(hideErrorRunnable);
                    getHandler().postDelayed(hideErrorRunnable, 4000L);
                }
                // Seekbar
            } else {
                if (errorContainer.getVisibility() != View.GONE) {
                    errorContainer.setVisibility(View.GONE);
                }

                if (controlsContainer.getVisibility() != View.VISIBLE) {
                    controlsContainer.setVisibility(View.VISIBLE);
                }

                if (seekHolder.getVisibility() != View.VISIBLE && state.isSeekable()) {
                    seekHolder.setVisibility(View.VISIBLE);
                }

                // In any state that is not playing, paused or completed, play/pause and seeking
                // are disabled.
                boolean enableControls = state.isPlaying() || state.isPaused() || state.isCompleted();

                if (playPauseCheckBox.isEnabled() != enableControls) {
                    playPauseCheckBox.setEnabled(enableControls);
                }

                if (seekBar.isEnabled() != enableControls) {
                    seekBar.setEnabled(enableControls);
                }

                // Despite its name this is true when playback is not running or has completed:
                // checked means the box offers play. For example paused gives true and the
                // description reads play, while playing and not completed gives false and the
                // description reads pause.
                boolean isPlaying = !state.isPlaying() || state.isCompleted();

                if (playPauseCheckBox.isChecked() != isPlaying) {
                    playPauseCheckBox.setChecked(isPlaying);
                    playPauseCheckBox.setContentDescription(playPauseCheckBox.isChecked() ? getContext().getString(R.string.play) : getContext().getString(R.string.pause));
                }

                // The seek row needs a seekable stream, and for video it also needs
                // showProgressIfVideo; this decision overrides the earlier show-if-seekable step.
                int visibility = (state.isSeekable() && (state.getItemMedia() instanceof ItemAudio || showProgressIfVideo)) ? View.VISIBLE : View.GONE;

                if (seekHolder.getVisibility() != visibility) {
                    seekHolder.setVisibility(visibility);
                }

                // A stream that is playing or paused but not seekable is treated as live, which
                // shows the live label and skips all progress work below.
                boolean showLive = (state.isPlaying() || state.isPaused()) && !state.isSeekable();

                visibility = showLive ? View.VISIBLE : View.GONE;

                if (liveText.getVisibility() != visibility) {
                    liveText.setVisibility(visibility);
                }

                // Unlike the seek row, this uses the itemMedia field rather than the state's item.
                visibility = (itemMedia instanceof ItemVideo) && (!state.isFullscreenLocked() && !state.isFullscreenDisabled()) ? View.VISIBLE : View.GONE;

                if (fullscreenCheckBox.getVisibility() != visibility) {
                    fullscreenCheckBox.setVisibility(visibility);
                }

                // The checkbox is kept as the inverse of fullscreen, so it is checked when not
                // fullscreen; when the two are equal it is flipped.
                if (fullscreenCheckBox.isChecked() == state.isFullscreen()) {
                    fullscreenCheckBox.setChecked(!state.isFullscreen());
                }

                int position = state.getPosition();
                int duration = state.getDuration();

                // Inline video on a phone in landscape hides the seek row even when the rule above
                // showed it.
                if (!isTablet && isLandscape && !mediaController.isInFullscreen() && (state.getItemMedia() instanceof ItemVideo) && seekHolder.getVisibility() != View.GONE) {
                    seekHolder.setVisibility(View.GONE);
                }

                // Buffered position in milliseconds
                int bufferedEnd = (int) (duration * state.getBufferedFraction());

                // For live streams neither the seek bar nor the elapsed text is touched, so they
                // keep whatever they showed before.
                if (!showLive) {
                    // Animate the secondary progress bar
                    if (seekBar.getSecondaryProgress() != bufferedEnd) {
                        // Create the animator
                        if (secondaryProgressAnimator == null) {
                            // Animates the seek bar's secondaryProgress property; the single end
                            // value is replaced on each change.
                            secondaryProgressAnimator = ObjectAnimator.ofInt(seekBar, "secondaryProgress", 0);
                        }

                        // Stop any other animations
                        secondaryProgressAnimator.cancel();

                        // Pixel distance between the position and the buffered end
                        float deltaX = (float) seekBar.getWidth() / (float) duration * (float) Math.abs(bufferedEnd - position);

                        // Configure animation duration and end position
                        secondaryProgressAnimator.setDuration(Math.max((int) (5 * deltaX), 0));
                        // The duration set just above is 5 ms per pixel between the played
                        // position and the buffered end; for example a 600 px bar, a 120000 ms
                        // duration, position 10000 and buffered end 30000 give 100 px and a 500 ms
                        // animation.
                        secondaryProgressAnimator.setIntValues(bufferedEnd);
                        secondaryProgressAnimator.start();
                    }

                    // Max, progress and secondary progress all count milliseconds.
                    seekBar.setMax(duration);

                    // Update the playback position
                    if (!seeking) {
                        // Update position
                        seekBar.setProgress(position);

                        // Elapsed
                        if (!showLive) {
                            // Text is built only when seekable, the duration is positive, and
                            // elapsed display is forced or the device is a tablet, in portrait or
                            // fullscreen; otherwise the previous text stays until the clearing
                            // step below.
                            elapsedText.clear();

                            if (state.isSeekable() && duration > 0 && (showElapsed || isTablet || !isLandscape || mediaController.isInFullscreen())) {
                                // Position
                                elapsedText.append(DateUtils.formatElapsedTime(timeFormatBuilder, (long) position / 1000));
                                // Marks where the position ends so that only that part is coloured
                                // white; for example 65000 of 200000 ms gives "01:05 / 03:20" with
                                // the span over the first five characters.
                                int positionLen = elapsedText.length();
                                elapsedText.append(" / ");
                                elapsedText.append(DateUtils.formatElapsedTime(timeFormatBuilder, (long) duration / 1000));
                                elapsedText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, positionLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                // Set text
                                progressText.setText(elapsedText);
                            }
                        }
                    }

                    // Clear elapsed text
                    if (!state.isSeekable() || duration == 0 || (!showElapsed && !isTablet && isLandscape && !mediaController.isInFullscreen())) {
                        // If it has text set null to save on update
                        if (!progressText.getText().equals("")) {
                            progressText.setText(null);
                        }
                    }
                }

                // Text view swap
                if (!showCaption || !(itemMedia instanceof ItemAudio) || itemMedia.getCaption() == null) {
                    // Hide caption
                    if (captionText.getVisibility() != View.GONE) {
                        // Any of a disabled caption flag, a non-audio item or a null caption hides
                        // the caption and shows the progress text instead.
                        captionText.setVisibility(View.GONE);
                    }

                    // Show progress
                    if (progressText.getVisibility() != View.VISIBLE) {
                        progressText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Show caption
                    captionText.setVisibility(View.VISIBLE);

                    // Update caption text
                    if (captionText.getText() == null || !captionText.getText().equals(itemMedia.getCaption())) {
                        //Set Caption Text
                        captionText.setText(itemMedia.getCaption());
                    }
                    // Select caption text for marquee effect
                    if (!captionText.isSelected()) {
                        captionText.setSelected(true);
                    }

                    // Hide progress
                    if (progressText.getVisibility() != View.GONE) {
                        progressText.setVisibility(View.GONE);

                        // This assumes liveText sits in a RelativeLayout; it runs only when
                        // progressText switches to GONE, and the rule and margin are not removed
                        // if the caption later hides.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveText.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, captionText.getId());
                        // Add some margin
                        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                        // 8 dp converted to pixels with the screen density, for example 16 px at
                        // density 2.0.
                        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, margin, layoutParams.bottomMargin);
                        liveText.setLayoutParams(layoutParams);
                    }
                }

                if (state.isCompleted()) {
                    // Completion hides the controls even when auto-hide is off.
                    hideControls();
                }
            }
        }
    }

    /**
     * Only changes of this view's own visibility count, not those of ancestors. Becoming visible
     * restarts the 4 s auto-hide unless accessibility is enabled; any other visibility cancels it.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (changedView == this) {
            if (visibility == VISIBLE) {
                if (autoHiding) {
                    removeCallbacks(hideControlsRunnable);

                    if (!SharedPreferencesManager.isAccessibilityEnabled()) {
                        postDelayed(hideControlsRunnable, 4000L);
                    }
                }
            } else {
                removeCallbacks(hideControlsRunnable);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch anywhere in the view stops the hide timer on down and restarts it on up or
        // cancel, so the controls stay on screen while in use; the event is still passed on to the
        // children.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(hideControlsRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (autoHiding && !SharedPreferencesManager.isAccessibilityEnabled()) {
                    postDelayed(hideControlsRunnable, 4000L);
                }
                break;
            default:
                break;
        }
        // Pass the touch down to the child views
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending hides must not run after detach; the system UI listener set on the parent in
        // onAttachedToWindow is removed too.
        removeCallbacks(hideControlsRunnable);
        removeCallbacks(hideErrorRunnable);

        View parent = (View) getParent();

        parent.setOnSystemUiVisibilityChangeListener(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A view attached already visible starts its auto-hide timer here under the same rules as
        // in onVisibilityChanged.
        if (getVisibility() == View.VISIBLE) {
            if (autoHiding && !SharedPreferencesManager.isAccessibilityEnabled()) {
                postDelayed(hideControlsRunnable, 4000L);
            }
        }

        View parent = (View) getParent();

        // This replaces any system UI listener the parent already had; the parent must be a View.
        parent.setOnSystemUiVisibilityChangeListener(systemUiListener);
    }

    /**
     * In hidden system UI mode, a visibility change that clears the hide-navigation flag, such as
     * the user bringing the bars back, shows the controls; a flag value of 0 triggers it.
     */
    void onSystemUiChanged(int visibility) {
        if (hideSystemUi) {
            if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                showControls();
            }
        }
    }

    public boolean isControlsVisible() {
        return getVisibility() == VISIBLE;
    }

    public void toggleControls() {
        if (isControlsVisible()) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * Becoming VISIBLE happens before the animation, which fires onVisibilityChanged and starts
     * the auto-hide timer. While a hide animation runs the view is still VISIBLE, so this returns
     * without effect until that animation ends.
     */
    public void showControls() {
        if (!isControlsVisible()) {
            setVisibility(VISIBLE);

            if (visibilityAnimator != null) {
                visibilityAnimator.cancel();
                visibilityAnimator = null;
            }

            // Showing runs the property from 1 to 0; hiding runs it from 0 to 1.
            visibilityAnimator = ObjectAnimator.ofFloat(this, fractionProperty, 1f, 0f);
            visibilityAnimator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
            visibilityAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            visibilityAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (hideSystemUi) {
                        View parent = (View) getParent();

                        // Clearing all flags brings the system bars back together with the
                        // controls.
                        parent.setSystemUiVisibility(0);
                    }
                }
            });
            visibilityAnimator.start();
        }
    }

    public void hideControls() {
        if (isControlsVisible()) {
            if (visibilityAnimator != null) {
                visibilityAnimator.cancel();
                visibilityAnimator = null;
            }

            visibilityAnimator = ObjectAnimator.ofFloat(this, fractionProperty, 0, 1f);
            visibilityAnimator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
            visibilityAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            visibilityAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if(hideSystemUi) {
                        View parent = (View) getParent();

                        // Navigation and status bars go away with the controls; because the
                        // navigation flag is set, onSystemUiChanged does not show them again.
                        parent.setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE keeps the layout space, and the visibility change cancels any
                    // pending auto-hide.
                    setVisibility(INVISIBLE);
                }
            });
            visibilityAnimator.start();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only this view's visibility is added on top of the standard view state.
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.visibility = getVisibility();
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState; the visibility is set without
        // animation, and onVisibilityChanged still reschedules the auto-hide timer.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setVisibility(savedState.visibility);
    }

    /**
     * The fullscreen button calls one of these two methods, chosen by AppState as shown in the
     * click listener.
     */
    public interface OnFullscreenChanged {
        void onFullscreenRequested(ItemMedia itemMedia);

        void onMinimiseRequested(ItemMedia itemMedia);
    }

    /**
     * The parcel holds the parent state followed by one int for visibility; the reading
     * constructor must keep the same order as writeToParcel.
     */
    @SuppressWarnings("WeakerAccess")
    static class SavedState extends BaseSavedState {
        protected int visibility;

        protected SavedState(Parcelable superState) {
            super(superState);
        }

        protected SavedState(Parcel source) {
            super(source);
            visibility = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(visibility);
        }

        /**
         * The Parcelable creator the platform uses to rebuild the state; both methods delegate to
         * the plain helpers below.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return fromParcel(parcel);
            }

            @Override
            public SavedState[] newArray(int i) {
                return newSavedStateArray(i);
            }

            public SavedState fromParcel(Parcel source) {
                return new SavedState(source);
            }

            public SavedState[] newSavedStateArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
