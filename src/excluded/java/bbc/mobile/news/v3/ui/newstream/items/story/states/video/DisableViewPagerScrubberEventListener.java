package bbc.mobile.news.v3.ui.newstream.items.story.states.video;

import android.support.v4.view.ViewPager;

import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

/**
 * Between a(long) and a() the ViewPager is told not to intercept touch events, so drags stay with
 * its child views instead of turning pages.
 */
public class DisableViewPagerScrubberEventListener implements TransportControlsScene.ScrubEventListener {

    private final ViewPager viewPager;

    public DisableViewPagerScrubberEventListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void a(long position, long duration) {

    }

    @Override
    public void a(long position) {
        viewPager.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void a() {
        viewPager.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void b(long position) {

    }

}
