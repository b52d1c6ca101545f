/*
 * Makes a scroll view act as a bottom sheet whose collapsed height follows its details container.
 * The TeaserBottomSheetBehavior is looked up only in onAttachedToWindow, so before attachment
 * getState reports collapsed, setEnabled only records the flag and getBottomSheetBehaviour returns
 * null. Sheet events reach the user callback through one internal callback, so the user callback
 * can be swapped or cleared at any time.
 */
package bbc.mobile.news.v3.ui.newstream;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.newstream.story.states.TeaserBottomSheetBehavior;

public class NewstreamBottomSheetLayout extends NestedScrollView {

    private LinearLayout detailsContainer;
    private TeaserBottomSheetBehavior sheetBehaviour;
    private BottomSheetBehavior.BottomSheetCallback userCallback;
    private boolean sheetEnabled = true;
    private final BottomSheetBehavior.BottomSheetCallback internalCallback =
        new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (userCallback != null) {
                    userCallback.onStateChanged(bottomSheet, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // NaN slide offsets are dropped, so the user callback only sees numeric offsets.
                if (userCallback != null && !Float.valueOf(slideOffset).isNaN()) {
                    userCallback.onSlide(bottomSheet, slideOffset);
                }
            }
        };

    public NewstreamBottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewstreamBottomSheetLayout(Context context) {
        this(context, null);
    }

    public NewstreamBottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        detailsContainer = (LinearLayout) findViewById(R.id.newstream_details_container);
    }

    public int getState() {
        // A missing behaviour, or a height equal to the peek height, reads as collapsed whatever
        // the behaviour holds; e.g. height 200 with peek 200 gives collapsed.
        return sheetBehaviour == null || getHeight() == sheetBehaviour.getPeekHeight() ? BottomSheetBehavior.STATE_COLLAPSED : sheetBehaviour.getState();
    }

    public TeaserBottomSheetBehavior getBottomSheetBehaviour() {
        return sheetBehaviour;
    }

    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback bottomSheetCallback) {
        this.userCallback = bottomSheetCallback;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (sheetBehaviour != null) {
            sheetBehaviour.setDraggable(enabled);
        }
        this.sheetEnabled = enabled;
    }

    public boolean collapseIfExpanded() {
        // Returns the content to the top even when the sheet state is left as it is.
        scrollTo(0, 0);
        // Expanded is only reported when the behaviour exists, so the call below cannot reach a
        // null.
        if (getState() == TeaserBottomSheetBehavior.STATE_EXPANDED) {
            sheetBehaviour.setState(TeaserBottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Needs both the container from onFinishInflate and the behaviour from attachment, since
        // both are dereferenced here.
        final int peek = detailsContainer.getHeight();
        // Sets the peek height only when it differs, not on every layout pass.
        if (peek != sheetBehaviour.getPeekHeight()) {
            sheetBehaviour.setPeekHeight(peek);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Scrolling still runs in super, but the event is reported unconsumed; for a down event
        // this means the rest of the gesture is not delivered here.
        super.onTouchEvent(ev);
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        sheetBehaviour =
            (TeaserBottomSheetBehavior) BottomSheetBehavior.from(this);
        // Applies any enabled flag set before attachment.
        sheetBehaviour.setDraggable(sheetEnabled);
        sheetBehaviour.setBottomSheetCallback(internalCallback);
    }

    public boolean getEnabled() {
        return sheetEnabled;
    }

}
