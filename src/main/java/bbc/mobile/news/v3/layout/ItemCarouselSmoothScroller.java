/*
 * Hands scroll-direction queries to the carousel layout manager it is given, while
 * LinearSmoothScroller handles the scrolling itself.
 */
package bbc.mobile.news.v3.layout;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Smooth scroller that passes each target position to the carousel layout manager.
 */
class ItemCarouselSmoothScroller extends LinearSmoothScroller
{
    /**
     * Set by the constructor; computeScrollVectorForPosition dereferences it, so it must not be
     * null.
     */
    ItemCarouselLayoutManager layoutManager;

    @Override
    public PointF computeScrollVectorForPosition(final int targetPosition) {
        return this.layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    protected ItemCarouselSmoothScroller(ItemCarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }
}
