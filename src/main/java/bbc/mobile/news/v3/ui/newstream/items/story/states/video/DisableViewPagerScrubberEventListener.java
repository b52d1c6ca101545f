package bbc.mobile.news.v3.ui.newstream.items.story.states.video;

import android.support.v4.view.ViewPager;

import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

/**
 * Between scrubStarted and scrubEnded the ViewPager is told not to intercept touch events, so drags stay with
 * its child views instead of turning pages.
 */
public class DisableViewPagerScrubberEventListener implements TransportControlsScene.ScrubEventListener {

    private final ViewPager viewPager;

    public DisableViewPagerScrubberEventListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void seekRequested(long position, long duration) {

    }

    @Override
    public void scrubStarted(long position) {
        viewPager.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void scrubEnded() {
        viewPager.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void scrubMoved(long position) {

    }

}
