/*
 * Turns ViewPager callbacks into one onPageSettled notification that fires only when a page change
 * started with a user drag. onPageScrollStateChanged keeps the latest scroll state. onPageScrolled
 * raises a dragging flag once a drag is seen. The drag ends either when onPageScrolled reaches a
 * zero offset or when onPageSelected arrives, in both cases while idle or settling, and it is
 * reported only if it landed on a page different from lastSelectedPage.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.support.v4.view.ViewPager;

public abstract class HintPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private boolean dragging = false;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * The value -1 matches no page, so the first drag that settles anywhere is reported.
     */
    private int lastSelectedPage = -1;

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!dragging && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true;
        }
        else if (dragging && positionOffset == 0f && (scrollState == ViewPager.SCROLL_STATE_IDLE || scrollState == ViewPager.SCROLL_STATE_SETTLING)) {
            dragging = false;
            // A drag that settles back on the page it started from is not reported.
            if (lastSelectedPage != position) {
                lastSelectedPage = position;
                onPageSettled();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        if (dragging && (scrollState == ViewPager.SCROLL_STATE_IDLE || scrollState == ViewPager.SCROLL_STATE_SETTLING)) {
            dragging = false;
            if (lastSelectedPage != position) {
                lastSelectedPage = position;
                onPageSettled();
            }
        }
        else {
            // Selections made without a drag only update the remembered page, so they never
            // trigger onPageSettled.
            lastSelectedPage = position;
        }
    }

    // Called when a user drag has moved the pager to a different page
    public abstract void onPageSettled();
}
