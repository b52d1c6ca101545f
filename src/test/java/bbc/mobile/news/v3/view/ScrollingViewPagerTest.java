package bbc.mobile.news.v3.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A zoomed photo in the full-screen gallery pans under a sideways drag; only a page that cannot
 * scroll that way lets the pager turn the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrollingViewPagerTest {

    /** A page that can still scroll to the left only (as a photo zoomed and panned to its right). */
    private static class LeftScrollingPage extends View implements ScrollingViewPager.CanScrollCompat {
        LeftScrollingPage(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollHorizontally(int direction) {
            return direction < 0;
        }
    }

    @Test
    public void aPageThatScrollsInTheDragDirectionKeepsTheDrag() {
        Context context = RuntimeEnvironment.getApplication();
        ScrollingViewPager pager = new ScrollingViewPager(context);
        View page = new LeftScrollingPage(context);

        // A drag to the right (dx > 0) asks whether the page can scroll left.
        assertTrue(pager.canScroll(page, true, 10, 0, 0));
        // A drag to the left asks whether it can scroll right, which it cannot: the pager turns.
        assertFalse(pager.canScroll(page, true, -10, 0, 0));
        // A plain view that does not scroll leaves the drag to the pager.
        assertFalse(pager.canScroll(new View(context), true, 10, 0, 0));
    }
}
