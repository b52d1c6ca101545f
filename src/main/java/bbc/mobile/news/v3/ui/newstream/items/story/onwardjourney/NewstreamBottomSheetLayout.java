/*
 * A nested scrolling view that acts as a bottom sheet inside a CoordinatorLayout, driven by a
 * ListenableBottomSheetBehavior it looks up when attached to a window. On each layout it sets the
 * peek height from the details container. It forwards sheet state and slide events to one
 * replaceable outside callback, and maps its enabled flag onto the behavior's draggable flag. The
 * behavior is null before attachment, so getState and setEnabled guard for that, and the flag is
 * kept for onAttachedToWindow to apply.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.R;

public class NewstreamBottomSheetLayout extends NestedScrollView {

    private ListenableBottomSheetBehavior behavior;
    /**
     * Stored separately so a value set before attachment still reaches the behavior later.
     */
    private boolean enabled = true;

    private BottomSheetBehavior.BottomSheetCallback callback;
    private LinearLayout detailsContainer;

    /**
     * Registered once with the behavior; forwarding through it lets setBottomSheetCallback swap or
     * clear the outer callback without touching the behavior.
     */
    private final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (callback != null) {
                callback.onStateChanged(bottomSheet, newState);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Offsets that are NaN are dropped here, so the outer callback only receives real
            // numbers.
            if (callback != null && !Float.valueOf(slideOffset).isNaN()) {
                callback.onSlide(bottomSheet, slideOffset);
            }
        }
    };

    public NewstreamBottomSheetLayout(Context context) {
        this(context, null);
    }

    public NewstreamBottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewstreamBottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a LinearLayout with this id; onLayout reads its height as the
        // peek height.
        detailsContainer = (LinearLayout) findViewById(R.id.newstream_details_container);
    }

    public int getState() {
        // Before attachment, behavior is null and collapsed is reported. Collapsed is also
        // reported when the height equals the peek height.
        if (behavior != null && getHeight() != behavior.getPeekHeight()) {
            return behavior.getState();
        }
        return BottomSheetBehavior.STATE_COLLAPSED;
    }

    public ListenableBottomSheetBehavior getBottomSheetBehaviour() {
        return behavior;
    }

    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback bottomSheetCallback) {
        this.callback = bottomSheetCallback;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        if (behavior != null) {
            behavior.setDraggable(isEnabled);
        }
        this.enabled = isEnabled;
    }

    /**
     * Resets the scroll position first, then collapses only a fully expanded sheet and reports
     * whether it did. Dragging, settling or already collapsed sheets return false. getState
     * reports expanded only when behavior is set, so setState never runs before attachment.
     */
    public boolean collapse() {
        scrollTo(0, 0);
        if (getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // the peek height follows the height of the details container
        int peek = detailsContainer.getHeight();
        // Setting the value only on change avoids pushing the same peek height to the behavior on
        // every layout pass.
        if (peek != behavior.getPeekHeight()) {
            behavior.setPeekHeight(peek);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Scrolling still happens in super, but returning false leaves the gesture unclaimed by
        // this view, so its parents and the coordinator's behavior can handle the drag.
        super.onTouchEvent(ev);
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // from() requires this view to be a CoordinatorLayout child with a behavior in its layout
        // params, and the cast requires that behavior to be a ListenableBottomSheetBehavior.
        behavior = (ListenableBottomSheetBehavior) BottomSheetBehavior.from(this);
        // First applies any enabled value set before attachment, then registers the forwarding
        // callback. Through the behavior's override, this also lets the restored state reach the
        // outer callback.
        behavior.setDraggable(enabled);
        behavior.setBottomSheetCallback(sheetCallback);
    }

    public boolean getEnabled() {
        return enabled;
    }
}
