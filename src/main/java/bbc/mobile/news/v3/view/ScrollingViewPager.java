package bbc.mobile.news.v3.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager that asks its pages whether they can scroll sideways themselves (for example a zoomed
 * photo) before it turns the page on a drag.
 */
public class ScrollingViewPager extends ViewPager {

    /**
     * A page that can tell whether it scrolls sideways in a direction (negative is left).
     */
    public interface CanScrollCompat {
        boolean canScrollHorizontally(int direction);
    }

    public ScrollingViewPager(Context context) {
        super(context);
    }

    public ScrollingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof CanScrollCompat && ((CanScrollCompat) v).canScrollHorizontally(-dx)) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
