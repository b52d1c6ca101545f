/*
 * A player view that hosts the video surface, error and holding image, subtitles and plugin
 * layers, and routes touches. Child views are found in onFinishInflate, so it must be inflated
 * from a layout, as the builder does, before surface calls. Each touch first goes to the
 * interaction listeners as a start or end. A tap on the playout layout, unless paused, then fires
 * the hide-panel listeners if chrome is showing, or the show-panel ones if not. Chrome scenes and
 * chrome events are delegated to a ChromeProvider held weakly.
 */
package bbc.mobile.news.v3.smp.controls;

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
import bbc.mobile.news.v3.smp.upstream.PlayoutWindowInterface;
import bbc.mobile.news.v3.smp.upstream.VideoSurface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.accessibility.AnnouncementMessage;
import uk.co.quarator.smpan.ui.ButtonEvent;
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
import uk.co.quarator.smpan.ui.topbar.TopBarScene;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public final class GenericPlayoutWindow extends FrameLayout implements PlayoutWindowInterface {

    /**
     * Listeners are only added, never removed, and are called in the order added.
     */
    private final List<ButtonEvent> hideTransportPanelListeners = new ArrayList<>();
    private final List<ButtonEvent> showTransportPanelListeners = new ArrayList<>();
    private final List<PlayoutWindowScene.InteractionListener> interactionListeners = new ArrayList<>();

    /**
     * Weak, so the window does not keep the provider alive; lookups yield null if it was never set
     * or has been collected.
     */
    private WeakReference<ChromeProvider> chromeProviderRef;
    private InteractionHandler interactionHandler;
    private VideoSurface videoSurface;
    private ScalableAspectRatioFrameLayout videoFrame;
    private ErrorMessage errorMessage;
    private SubtitlesHolder subtitlesHolder;
    private SubtitlesSpacerScene subtitlesSpacerScene;
    /**
     * Only blocks tap-to-toggle of the chrome; interaction listeners still hear every touch.
     */
    private boolean paused;

    public GenericPlayoutWindow(Context context) {
        super(context);
    }

    public GenericPlayoutWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericPlayoutWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The spinner is looked up on every call; its delayed show keeps short buffering invisible.
     */
    @Override
    public final void hideBufferingSpinner() {
        ((DelayedProgressBar)findViewById(R.id.buffering_spinner)).hide();
    }

    @Override
    public final void showBufferingSpinner() {
        ((DelayedProgressBar)findViewById(R.id.buffering_spinner)).showDelayed();
    }

    @Override
    public final void addInteractionListener(PlayoutWindowScene.InteractionListener interactionListener) {
        interactionListeners.add(interactionListener);
    }

    @Override
    public ErrorMessageScene getErrorMessageScene() {
        return errorMessage;
    }

    @Override
    public HoldingImageScene getHoldingImageScene() {
        // One error layout view serves as both the error message scene and the holding image
        // scene.
        return errorMessage;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void pause() {
        // Only sets the flag read by the tap listener; playback itself is not touched here.
        paused = true;
    }

    @Override
    public void unpause() {
        paused = false;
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
        // videoSurface is set in onFinishInflate, so this needs the window inflated first.
        videoSurface.setSurfaceStateListener(surfaceStateListener);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        interactionHandler = new InteractionHandler();
        videoSurface = (VideoSurface) findViewById(R.id.playback_surface_view);
        View playoutWindowLayout = findViewById(R.id.playout_window_layout);
        errorMessage = (ErrorMessage) findViewById(R.id.error_layout);
        subtitlesHolder = (SubtitlesHolder) findViewById(R.id.subtitles_view);
        subtitlesSpacerScene = (SubtitlesSpacerScene) findViewById(R.id.subtitles_spacer);
        // Being long-clickable makes the layout's own touch handling consume ACTION_DOWN. That
        // keeps the gesture coming to this view, so the listener, which returns false for DOWN,
        // still gets ACTION_UP.
        playoutWindowLayout.setLongClickable(true);
        playoutWindowLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean result = false;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!paused) {
                        ChromeProvider chromeProvider = getChromeProvider();
                        if (chromeProvider != null && chromeProvider.getChromeScene() != null) {
                            // Each tap flips the panel: if chrome is showing, the hide listeners
                            // run; if it is hidden, the show listeners run.
                            for (ButtonEvent listener : chromeProvider.getChromeScene().isChromeShowing() ? hideTransportPanelListeners : showTransportPanelListeners) {
                                listener.buttonPressed();
                            }
                        }
                    }
                    // The release is consumed even when paused or without a provider, so the
                    // layout's own touch handling does not also run for it.
                    result = true;
                }
                return result;
            }
        });
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        // The frame is looked up each time, so either setter works whichever runs first.
        videoFrame = (ScalableAspectRatioFrameLayout) findViewById(R.id.video_frame);
        videoFrame.setAspectRatio(aspectRatio);
    }

    @Override
    public void setScaleType(PlaybackMode scaleType) {
        videoFrame = (ScalableAspectRatioFrameLayout) findViewById(R.id.video_frame);
        videoFrame.setScaleType(scaleType);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners hear the event before children do, whether or not a child consumes it.
        interactionHandler.notifyTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void addChromeEventListener(SMPChromeObservable.ChromeEventListener listener) {
        // Needs a provider set through setChromeProvider and still reachable; the same holds for
        // the other delegating getters below.
        getChromeProvider().getChromeObservable().addChromeEventListener(listener);
    }

    @Override
    public void removeChromeEventListener(SMPChromeObservable.ChromeEventListener listener) {
        getChromeProvider().getChromeObservable().removeChromeEventListener(listener);
    }

    @Override
    public ViewGroup getTopBarIconTray() {
        return (ViewGroup) findViewById(R.id.top_bar_icontray);
    }

    @Override
    public ViewGroup getPluginTopLayer() {
        return (ViewGroup) findViewById(R.id.plugin_top_layer);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void announce(AnnouncementMessage announcementMessage) {
        // TYPE_ANNOUNCEMENT exists from Jelly Bean on, which is why the method carries that target
        // annotation.
        final AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(announcementMessage.getMessage());
        event.setEnabled(true);
        event.setClassName(getClass().getName());
        event.setPackageName(getContext().getPackageName());

        // Filling the event from this view lets accessibility services attribute it to the player.
        // The send goes through the parent, so the window must be attached.
        onInitializeAccessibilityEvent(event);
        getParent().requestSendAccessibilityEvent(this, event);
    }

    public void setChromeProvider(ChromeProvider chromeProvider) {
        // Each call replaces the reference; passing null leaves the window with no chrome
        // provider.
        this.chromeProviderRef = new WeakReference<>(chromeProvider);
    }

    @Override
    public TransportControlsScene getTransportControlsScene2() {
        return getChromeProvider().getTransportControlsScene();
    }

    @Override
    public TopBarScene getTopBarScene2() {
        return getChromeProvider().getTopBarScene();
    }

    @Override
    public SubtitleControlsScene getSubtitleControlsScene2() {
        return getChromeProvider().getSubtitleControlsScene();
    }

    @Override
    public SubtitlesSpacerScene getSubtitlesSpacerScene() {
        return subtitlesSpacerScene;
    }

    @Override
    public SMPChromeScene getChromeScene2() {
        return getChromeProvider().getChromeScene();
    }

    private ChromeProvider getChromeProvider(){
        return chromeProviderRef != null ? chromeProviderRef.get(): null;
    }

    /**
     * Forwards DOWN, and UP or CANCEL, to every interaction listener in order added. Other actions are
     * ignored.
     */
    private class InteractionHandler {

        public void notifyTouch(MotionEvent ev) {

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
