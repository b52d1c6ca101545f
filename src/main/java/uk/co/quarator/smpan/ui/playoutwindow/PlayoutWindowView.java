/*
 * A FrameLayout, filled in from its layout file, that looks up its child views by id and hands
 * them out as the scene for the video area, the chrome, the icon trays, the plugin layer and
 * accessibility announcements. Two kinds of touch handling feed its listeners. Every touch
 * anywhere in the window reaches the interaction listeners first. A finger lifted on the video
 * frame then fires either the hide or the show listeners, picked by whether the chrome view is
 * visible. A paused flag set by pause() and unpause() turns off only that second kind, and chrome
 * event listeners are passed on to the chrome view.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.accessibility.AnnouncementMessage;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.accessibility.AccessibilityHelper;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesSpacer;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.topbar.TopBar;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControls;

/**
 * The player's own playout window: the video with its subtitles, holding image and error message,
 * and the controls over it. A tap shows the controls while they are hidden, and hides them while
 * they show.
 */
public final class PlayoutWindowView extends FrameLayout implements PlayoutWindowScene, PlayoutWindow.IconTrays,
        PlayoutWindow.ViewLayers, AccessibilityHelper, SMPChromeObservable {

    /**
     * Fired when the video frame is tapped while the chrome shows; the show list below is used
     * while it does not. Both lists keep duplicates, and this class has no way to remove from
     * them.
     */
    private final List<ButtonEvent> hideTransportPanelListeners = new ArrayList<>();
    private final List<ButtonEvent> showTransportPanelListeners = new ArrayList<>();
    /**
     * Told when the primary finger goes down, and when it comes up or is cancelled, anywhere in
     * the window, including over the controls.
     */
    private final List<InteractionListener> interactionListeners = new ArrayList<>();
    /**
     * While true, taps on the video frame neither show nor hide the chrome; interaction listeners
     * are still told of every touch.
     */
    private boolean paused;

    public PlayoutWindowView(Context context) {
        super(context);
    }

    public PlayoutWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so the video frame child already exists and the lookup finds it.
        findViewById(R.id.smp_video_frame).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the lift acts, once per gesture. It still arrives here if the finger moved
                // off the frame, because the frame took the whole gesture at the down.
                if (event.getAction() == MotionEvent.ACTION_UP && !paused) {
                    // The list is picked by the chrome's current visibility: VISIBLE fires the
                    // hide listeners, and INVISIBLE or GONE fires the show listeners. The copy
                    // keeps the loop steady if a listener adds another listener meanwhile.
                    for (ButtonEvent listener : new ArrayList<>(getChromeScene().getVisibility() == VISIBLE
                            ? hideTransportPanelListeners : showTransportPanelListeners)) {
                        listener.buttonPressed();
                    }
                }
                // Returning true claims every event, including the down, so the frame keeps
                // getting the gesture up to its lift.
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Listeners hear the event before any child handles it, so a tap on the video reaches
        // interactionEnded before the video frame's touch listener fires. The copy guards the loop
        // against listeners added during it.
        for (InteractionListener listener : new ArrayList<>(interactionListeners)) {
            // getAction() keeps the pointer index bits, so only the first finger down and the last
            // finger up match; moves and extra fingers are ignored.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.interactionStarted();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                listener.interactionEnded();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Each getter looks its child up by id on every call and casts it; a view of another type
     * under that id fails with ClassCastException.
     */
    public AndroidSMPChromeScene getChromeScene() {
        return (AndroidSMPChromeScene) findViewById(R.id.smp_chrome);
    }

    public TransportControls getTransportControls() {
        return (TransportControls) findViewById(R.id.smp_transport_controls);
    }

    public TopBar getTopBar() {
        return (TopBar) findViewById(R.id.smp_top_bar);
    }

    public ErrorMessage getErrorMessage() {
        return (ErrorMessage) findViewById(R.id.smp_error_message);
    }

    public SubtitlesSpacer getSubtitlesSpacer() {
        return (SubtitlesSpacer) findViewById(R.id.smp_subtitles_spacer);
    }

    @Override
    public void hideBufferingSpinner() {
        // GONE rather than INVISIBLE, so the hidden spinner takes no room in the layout.
        findViewById(R.id.smp_buffering_spinner).setVisibility(GONE);
    }

    @Override
    public void showBufferingSpinner() {
        findViewById(R.id.smp_buffering_spinner).setVisibility(VISIBLE);
    }

    @Override
    public void addInteractionListener(InteractionListener interactionListener) {
        interactionListeners.add(interactionListener);
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void unpause() {
        paused = false;
    }

    @Override
    public SubtitlesHolder getSubtitlesHolder() {
        return (SubtitlesHolder) findViewById(R.id.smp_subtitles_view);
    }

    @Override
    public void addHideTransportPanelListener(ButtonEvent hideTransportPanelListener) {
        hideTransportPanelListeners.add(hideTransportPanelListener);
    }

    @Override
    public void addShowTransportPanelListener(ButtonEvent showTransportPanelListener) {
        showTransportPanelListeners.add(showTransportPanelListener);
    }

    /**
     * Goes straight to the video surface, which keeps one listener and tells it at once if its
     * surface already exists.
     */
    @Override
    public void setSurfaceStateListener(SurfaceStateListener surfaceStateListener) {
        ((VideoSurface) findViewById(R.id.smp_playback_surface_view)).addSurfaceStateListener(surfaceStateListener);
    }

    /**
     * Aspect ratio and scale type both go to the video frame, which lays out again only when the
     * value actually changes.
     */
    @Override
    public void setAspectRatio(float widthHeightRatio) {
        ((ScalableAspectRatioFrameLayout) findViewById(R.id.smp_video_frame)).setAspectRatio(widthHeightRatio);
    }

    @Override
    public void setScaleType(PlaybackMode scaleType) {
        ((ScalableAspectRatioFrameLayout) findViewById(R.id.smp_video_frame)).setScaleType(scaleType);
    }

    @Override
    public ViewGroup getTopBarIconTray() {
        return (ViewGroup) findViewById(R.id.smp_top_bar_icontray);
    }

    @Override
    public ViewGroup getPluginTopLayer() {
        return (ViewGroup) findViewById(R.id.smp_plugin_top_layer);
    }

    @Override
    public void announce(AnnouncementMessage announcementMessage) {
        // With no parent there is nothing to pass the event up to, so the announcement is dropped.
        if (getParent() != null) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.getText().add(announcementMessage.getMessage());
            event.setClassName(getClass().getName());
            event.setPackageName(getContext().getPackageName());
            // Fills in the event's source details from this view before it is sent.
            onInitializeAccessibilityEvent(event);
            getParent().requestSendAccessibilityEvent(this, event);
        }
    }

    @Override
    public void addChromeEventListener(ChromeEventListener listener) {
        // Chrome listeners live on the chrome view itself; this view only passes them on.
        getChromeScene().addChromeEventListener(listener);
    }

    @Override
    public void removeChromeEventListener(ChromeEventListener listener) {
        getChromeScene().removeChromeEventListener(listener);
    }
}
