/*
 * Reports horizontal scrolling as possible in either direction, whatever page is showing.
 */
package bbc.mobile.news.v3.view;

public class NoEdgeSwipingViewPager extends ViewPagerEx {

    private static final String TAG = NoEdgeSwipingViewPager.class.getSimpleName();

    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    protected NoEdgeSwipingViewPager() {
        super(null);
    }
}
