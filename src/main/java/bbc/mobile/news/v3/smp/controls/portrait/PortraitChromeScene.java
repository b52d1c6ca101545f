/*
 * A LinearLayout that inflates the portrait chrome layout and serves as its own chrome provider,
 * chrome scene and chrome observable. Construction inflates the layout, finds the transport
 * controls, wraps them in a progress displayer provider and builds the hide delegate, which
 * registers as a listener on this view. showControls fades the view in only while active and
 * reports chromeShown, which starts the auto-hide countdown. hideControls fades it out and reports
 * chromeHidden, which cancels the countdown. View visibility is the shared state: isChromeShowing
 * and both animation helpers read it to skip work that is already done.
 */
package bbc.mobile.news.v3.smp.controls.portrait;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.smp.controls.ChromeProvider;
import bbc.mobile.news.v3.smp.controls.ChromeScene;
import bbc.mobile.news.v3.smp.controls.MediaProgressDisplayerProvider;
import bbc.mobile.news.v3.ui.newstream.items.story.StoryAnimationFactory;

import java.util.HashSet;
import java.util.Set;

import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.topbar.TopBar;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public class PortraitChromeScene extends LinearLayout implements
        ChromeProvider,
        ChromeScene, SMPChromeObservable {

    private PortraitTransportControls transportControls;
    private HideTransportControlDelegate hideDelegate;
    private boolean active;

    /**
     * A HashSet, so registering the same listener twice adds it once; notification order is
     * unspecified.
     */
    private final Set<ChromeEventListener> chromeListeners;
    private MediaProgressDisplayerProvider progressDisplayerProvider;

    public PortraitChromeScene(Context context) {
        this(context, null);
    }

    public PortraitChromeScene(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitChromeScene(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must exist before initViews runs, because the hide delegate's constructor calls
        // addChromeEventListener on this view.
        chromeListeners = new HashSet<>();
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_newstream_chrome, this);

        // The cast requires the view with this id in the inflated layout to be a
        // PortraitTransportControls, otherwise a ClassCastException is thrown.
        transportControls = (PortraitTransportControls) findViewById(R.id.portrait_transport_controls);
        progressDisplayerProvider = new PortraitMediaProgressDisplayerProvider(transportControls);
        hideDelegate = new HideTransportControlDelegate(this);
    }

    @Override
    public TransportControlsScene getTransportControlsScene() {
        return transportControls;
    }

    @Override
    public SubtitleControlsScene getSubtitleControlsScene() {
        // Each call returns a new scene whose methods ignore their arguments, so subtitle buttons
        // and listeners have no effect here.
        return new SubtitleControlsScene() {
            @Override
            public void showTurnOnSubtitlesButton() {

            }

            @Override
            public void hideTurnOnSubtitlesButton() {

            }

            @Override
            public void showTurnOffSubtitlesButton() {

            }

            @Override
            public void setTurnOnSubtitlesListener(ButtonEvent buttonEvent) {

            }

            @Override
            public void setTurnOffSubtitlesListener(ButtonEvent buttonEvent) {

            }

            @Override
            public void hideTurnOffSubtitlesButton() {

            }
        };
    }

    @Override
    public TopBar getTopBarScene() {
        // No top bar is provided; callers get null.
        return null;
    }

    @Override
    public ChromeScene getChromeScene() {
        return this;
    }

    @Override
    public SMPChromeObservable getChromeObservable() {
        return this;
    }

    @Override
    public MediaProgressDisplayerProvider getMediaProgressDisplayerProvider() {
        return progressDisplayerProvider;
    }

    @Override
    public boolean isChromeEnabled() {
        return true;
    }

    @Override
    public void hideControls() {
        // Passes false, so hiding from the countdown fades out instead of vanishing at once.
        setChromeVisible(false);
    }

    @Override
    public void setChromeVisible(boolean immediate) {
        hideAnimated(new ControlsCallback() {
            @Override
            public void onComplete() {
                notifyHidden();
            }
        }, immediate);
    }

    void notifyHidden() {
        for (ChromeEventListener chromeEventListener : chromeListeners) {
            chromeEventListener.chromeHidden();
        }
    }

    @Override
    public void hideChrome() {
        // Only cancels a pending auto-hide; the view's visibility is left unchanged.
        hideDelegate.cancelHide();
    }

    @Override
    public void setIsActive(boolean isActive) {
        this.active = isActive;
    }

    @Override
    public void showControls() {
        // While inactive the call does nothing, so listeners are not told and no countdown starts.
        if (active) {
            showAnimated(new ControlsCallback() {
                @Override
                public void onComplete() {
                    notifyShown();
                }
            });
        }
    }

    void notifyShown() {
        for (ChromeEventListener chromeEventListener : chromeListeners) {
            chromeEventListener.chromeShown();
        }
    }

    private void hideAnimated(final ControlsCallback callback, boolean immediate) {
        // Already invisible views complete at once, so listeners still get chromeHidden; a GONE
        // view takes the other branch.
        if (getVisibility() == View.INVISIBLE) {
            callback.onComplete();
        } else {
            if (immediate) {
                setVisibility(INVISIBLE);
                callback.onComplete();
            } else {
                Animator animator = StoryAnimationFactory.fadeAnimator(this, false);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Visibility changes only at the animation's end, so the view stays
                        // visible while it fades.
                        setVisibility(INVISIBLE);
                        callback.onComplete();
                    }
                });
                animator.start();
            }
        }
    }

    private void showAnimated(final ControlsCallback callback) {
        // An already visible view still completes, so chromeShown fires again and the countdown
        // restarts.
        if (getVisibility() == View.VISIBLE) {
            callback.onComplete();
        } else {
            Animator animator = StoryAnimationFactory.fadeAnimator(this, true);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The view becomes visible and listeners are told as the fade starts, not when
                    // it ends, so the countdown begins with the animation.
                    setVisibility(View.VISIBLE);
                    callback.onComplete();
                }
            });
            animator.start();
        }
    }

    @Override
    public void addChromeEventListener(ChromeEventListener listener) {
        chromeListeners.add(listener);
    }

    @Override
    public void removeChromeEventListener(ChromeEventListener listener) {
        chromeListeners.remove(listener);
    }

    @Override
    public boolean isChromeShowing() {
        // Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
        return getVisibility() == VISIBLE;
    }

    interface ControlsCallback {
        void onComplete();
    }
}
