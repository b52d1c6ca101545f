/*
 * Extends the support library bottom sheet behavior in two ways. Dragging stays blocked until
 * setDraggable(true) is called. The registered callback is also replayed with the current state
 * after instance state is restored, so a listener learns the restored state even though no slide
 * or state event fired.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ListenableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private BottomSheetCallback callback;
    private boolean draggable;

    /**
     * CoordinatorLayout uses this two-argument constructor when it builds the behavior from a
     * layout_behavior attribute in XML.
     */
    public ListenableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // The flag is false by default, so nothing is intercepted until setDraggable(true); the
        // short-circuit then skips the superclass drag detection entirely.
        return draggable && super.onInterceptTouchEvent(parent, child, event);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        super.onRestoreInstanceState(parent, child, state);
        if (callback != null) {
            //propagates the restored state to the callback
            callback.onStateChanged(null, getState());
        }
    }

    @Override
    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        // Keeps its own reference so onRestoreInstanceState can replay the restored state to the
        // same callback.
        this.callback = callback;
        super.setBottomSheetCallback(this.callback);
    }

}
