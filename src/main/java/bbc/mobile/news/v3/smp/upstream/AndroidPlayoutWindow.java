/*
 * A FrameLayout that becomes the player's playout window, built once inflation has finished.
 * onFinishInflate looks up the child views by id and keeps them in fields, and the scene getters
 * return those fields, so they hold null until it has run. A touch on the playout layout fires
 * every show-transport-panel listener unless pause() has suppressed them, and a touch on the hide
 * button fires every hide listener. Every touch that reaches dispatchTouchEvent first goes through
 * InteractionHandler, which tells the interaction listeners when a gesture starts and ends.
 */
package bbc.mobile.news.v3.smp.upstream;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.accessibility.AnnouncementMessage;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.playoutwindow.AndroidSMPChromeScene;
import uk.co.quarator.smpan.ui.playoutwindow.ErrorMessage;
import uk.co.quarator.smpan.ui.playoutwindow.ErrorMessageScene;
import uk.co.quarator.smpan.ui.playoutwindow.HoldingImageScene;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.playoutwindow.ScalableAspectRatioFrameLayout;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesSpacerScene;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;
import uk.co.quarator.smpan.ui.topbar.TopBar;
import uk.co.quarator.smpan.ui.topbar.TopBarScene;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControls;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public final class AndroidPlayoutWindow extends FrameLayout implements PlayoutWindowInterface {
    /**
     * Created in onFinishInflate; dispatchTouchEvent dereferences it, so the view must be inflated
     * from XML before it receives touches.
     */
    private InteractionHandler interactionHandler;
    private AndroidSMPChromeScene chromeScene;
    private TransportControls transportControls;
    private TopBar topBar;
    /**
     * Assigned in onFinishInflate from playback_surface_view; setSurfaceStateListener forwards to
     * it, so that call needs inflation to have finished first.
     */
    private uk.co.quarator.smpan.ui.playoutwindow.VideoSurface videoSurface;
    /**
     * Both lists only grow: there is no remove, and a listener added twice is called twice per
     * touch.
     */
    private List<ButtonEvent> hideTransportPanelListeners = new ArrayList<ButtonEvent>();
    private List<ButtonEvent> showTransportPanelListeners = new ArrayList<ButtonEvent>();
    private View hideTransportPanelButton;
    /**
     * Set by pause() and cleared by unpause(). It gates only the show listeners; hide listeners still fire
     * while it is set.
     */
    private boolean transportPanelSuppressed;
    /**
     * Filled by addInteractionListener and read on every touch by InteractionHandler.
     */
    private List<PlayoutWindowScene.InteractionListener> interactionListeners = new ArrayList<PlayoutWindowScene.InteractionListener>();
    private ErrorMessage errorMessage;
    private SubtitlesHolder subtitlesHolder;
    /**
     * Not set in onFinishInflate; setAspectRatio and setScaleType each look video_frame up again
     * before using it.
     */
    private ScalableAspectRatioFrameLayout videoFrame;
    private SubtitlesSpacerScene subtitlesSpacer;

    public AndroidPlayoutWindow(Context context) {
        super(context);
    }

    public AndroidPlayoutWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndroidPlayoutWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Hides the buffering spinner; showBufferingSpinner() shows it again. The layout must contain
     * buffering_spinner or this throws.
     */
    @Override
    public final void hideBufferingSpinner() {
        this.findViewById(R.id.buffering_spinner).setVisibility(View.GONE);
    }

    @Override
    public final void showBufferingSpinner() {
        this.findViewById(R.id.buffering_spinner).setVisibility(View.VISIBLE);
    }

    @Override
    public final void addInteractionListener(PlayoutWindowScene.InteractionListener interactionListener) {
        interactionListeners.add(interactionListener);
    }

    @Override
    public ErrorMessageScene getErrorMessageScene() {
        return errorMessage;
    }

    /**
     * Returns the same ErrorMessage view as getErrorMessageScene(), so one view serves as both the error scene and
     * the holding image scene.
     */
    @Override
    public HoldingImageScene getHoldingImageScene() {
        return errorMessage;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void pause() {
        transportPanelSuppressed = true;
    }

    @Override
    public void unpause() {
        transportPanelSuppressed = false;
    }

    @Override
    public SubtitlesHolder getSubtitlesHolder() {
        return subtitlesHolder;
    }

    @Override
    public final void addHideTransportPanelListener(ButtonEvent hideTransportPanelListener) {
        hideTransportPanelListeners.add(hideTransportPanelListener);
    }

    @Override
    public final void addShowTransportPanelListener(ButtonEvent showTransportPanelListener) {
        showTransportPanelListeners.add(showTransportPanelListener);
    }

    @Override
    public final void setSurfaceStateListener(PlayoutWindowScene.SurfaceStateListener surfaceStateListener) {
        // Listeners go to the surface rather than being kept here, so they take effect only once
        // videoSurface exists.
        videoSurface.addSurfaceStateListener(surfaceStateListener);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Must be created before any touch reaches dispatchTouchEvent, which calls it without a
        // null check.
        interactionHandler = new InteractionHandler();

        videoSurface = (uk.co.quarator.smpan.ui.playoutwindow.VideoSurface) findViewById(R.id.playback_surface_view);
        hideTransportPanelButton = findViewById(R.id.hide_transport_panel_button);

        // Only used to attach the show-panel touch listener; getPluginTopLayer looks up the same
        // id again.
        View PlayoutWindowLayout = findViewById(R.id.playout_window_layout);

        chromeScene = (AndroidSMPChromeScene) findViewById(R.id.playout_overlay);
        transportControls = (TransportControls) findViewById(R.id.transport_controls);
        topBar = (TopBar) findViewById(R.id.top_bar);
        errorMessage = (ErrorMessage) findViewById(R.id.error_layout);
        subtitlesHolder = (SubtitlesHolder) findViewById(R.id.subtitles_view);
        subtitlesSpacer = (SubtitlesSpacerScene) findViewById(R.id.subtitles_spacer);

        // Runs on every event in the gesture, not only on down. Returning true claims the gesture,
        // so the layout also gets the moves and the up; a plain tap (down then up) calls each show
        // listener's buttonPressed twice.
        PlayoutWindowLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!transportPanelSuppressed) {
                    for (ButtonEvent showTransportPanelListener : showTransportPanelListeners) {
                        showTransportPanelListener.buttonPressed();
                    }
                }
                return true;
            }
        });

        // Not gated by transportPanelSuppressed, so hiding still works while paused; it also
        // consumes the whole gesture and fires on each of its events.
        hideTransportPanelButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                for (ButtonEvent hideTransportPanelListener : hideTransportPanelListeners) {
                    hideTransportPanelListener.buttonPressed();
                }
                return true;
            }
        });
    }

    @Override
    public void setAspectRatio(float widthHeightRatio) {
        // The cast throws ClassCastException if video_frame is some other view type.
        videoFrame = (ScalableAspectRatioFrameLayout) findViewById(R.id.video_frame);
        videoFrame.setAspectRatio(widthHeightRatio);
    }

    @Override
    public void setScaleType(PlaybackMode scaleType) {
        videoFrame = (ScalableAspectRatioFrameLayout) findViewById(R.id.video_frame);
        videoFrame.setScaleType(scaleType);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super dispatches to children, so interaction listeners see every touch,
        // including those the hide button or the layout consume.
        interactionHandler.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void addChromeEventListener(SMPChromeObservable.ChromeEventListener listener) {
        chromeScene.addChromeEventListener(listener);
    }

    @Override
    public void removeChromeEventListener(SMPChromeObservable.ChromeEventListener listener) {
        chromeScene.removeChromeEventListener(listener);
    }

    @Override
    public ViewGroup getTopBarIconTray() {
        return (ViewGroup) findViewById(R.id.top_bar_icontray);
    }

    @Override
    public ViewGroup getPluginTopLayer() {
        // The same view that carries the show-transport-panel touch listener set in
        // onFinishInflate.
        return (ViewGroup) findViewById(R.id.playout_window_layout);
    }

    /**
     * TYPE_ANNOUNCEMENT exists from API level 16, which this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void announce(AnnouncementMessage message) {
        // obtain() takes an event from the platform's pool instead of allocating one.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(message.getMessage());
        event.setEnabled(true);
        event.setClassName(getClass().getName());
        event.setPackageName(getContext().getPackageName());
        // Lets this view fill in its own source details before the event is sent.
        onInitializeAccessibilityEvent(event);
        // getParent() is dereferenced directly, so announce must only be called while the view is
        // attached to a parent.
        getParent().requestSendAccessibilityEvent(this, event);
    }

    @Override
    public TransportControlsScene getTransportControlsScene2() {
        return transportControls;
    }

    @Override
    public TopBarScene getTopBarScene2() {
        return topBar;
    }

    /**
     * Same object as getTransportControlsScene2(): the transport controls also act as the subtitle controls.
     */
    @Override
    public SubtitleControlsScene getSubtitleControlsScene2() {
        return transportControls;
    }

    @Override
    public SubtitlesSpacerScene getSubtitlesSpacerScene() {
        return subtitlesSpacer;
    }

    @Override
    public SMPChromeScene getChromeScene2() {
        return chromeScene;
    }

    /**
     * Calls interactionStarted() on every interaction listener for ACTION_DOWN and interactionEnded()
     * for ACTION_UP or ACTION_CANCEL.
     */
    private class InteractionHandler {
        /**
         * With a listener list of two, an ACTION_DOWN calls interactionStarted() on both in the
         * order they were added, and the matching ACTION_UP calls interactionEnded() on both.
         */
        public void handleTouch(MotionEvent ev) {
            // getAction() is compared without masking, so secondary-pointer downs and ups and
            // moves reach no listener.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                for (PlayoutWindowScene.InteractionListener interactionListener : interactionListeners) {
                    interactionListener.interactionStarted();
                }
            }
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                for (PlayoutWindowScene.InteractionListener interactionListener : interactionListeners) {
                    interactionListener.interactionEnded();
                }
            }
        }
    }
}
