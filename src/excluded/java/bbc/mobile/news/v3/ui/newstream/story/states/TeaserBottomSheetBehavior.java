/*
 * Extends the support-library bottom sheet behaviour so that dragging can be switched on and off.
 * It also makes a registered callback hear the state restored from saved instance state. The
 * callback is kept in a field because onRestoreInstanceState needs it after the superclass has
 * restored its state.
 */
package bbc.mobile.news.v3.ui.newstream.story.states;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TeaserBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private BottomSheetCallback callback;
    /**
     * Defaults to false, so touches are not intercepted until setDraggable(true) is called.
     */
    private boolean draggable;

    public TeaserBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Short-circuits: when the sheet is not draggable the superclass is never asked, so drag
        // gestures are not intercepted.
        return draggable && super.onInterceptTouchEvent(parent, child, event);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        super.onRestoreInstanceState(parent, child, state);
        if (callback != null) {
            // Null is passed as the sheet view, so a callback must cope with a null view argument
            // on restore.
            callback.onStateChanged(null, getState());
        }
    }

    @Override
    public void setBottomSheetCallback(BottomSheetCallback callback) {
        // Keeps its own reference before handing the callback to the superclass, so the restore
        // path above can reach it.
        this.callback = callback;
        super.setBottomSheetCallback(this.callback);

    }
}
