/*
 * Turns ViewPager's single page-change listener slot into a list. Each constructor installs one
 * internal listener through the superclass setter, and the overridden setOnPageChangeListener
 * appends callers' listeners instead of replacing it. The internal listener forwards every
 * callback to all registered listeners in the order they were added, and on API 16 and later also
 * sends an accessibility announcement when a page is selected.
 */
package bbc.mobile.news.v3.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager that forwards page changes to every listener registered through
 * {@link #setOnPageChangeListener(ViewPager.OnPageChangeListener)}.
 */
public class ViewPagerEx extends ViewPager {
    /**
     * Listeners are only appended: null is ignored, nothing removes an entry, and one listener
     * added twice is called twice.
     */
    private List<OnPageChangeListener> pageListeners = new ArrayList<>();
    private OnPageChangeListener internalPageListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            for (OnPageChangeListener listener : pageListeners) {
                listener.onPageSelected(position);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (OnPageChangeListener listener : pageListeners) {
                listener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            for (OnPageChangeListener listener : pageListeners) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    };

    public ViewPagerEx(Context context) {
        super(context);
        // The superclass setter is called directly because the override would only add the
        // internal listener to its own list.
        super.setOnPageChangeListener(internalPageListener);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(internalPageListener);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        if (listener != null) {
            pageListeners.add(listener);
        }
    }

}
