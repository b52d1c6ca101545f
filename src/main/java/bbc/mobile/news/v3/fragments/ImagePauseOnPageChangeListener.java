/*
 * Pauses image loads tagged "picasso" as soon as a pager leaves idle and resumes them 500 ms after
 * it returns to idle, reusing one runnable on the given handler.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import bbc.mobile.news.v3.common.net.ImageManager;

public class ImagePauseOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final Handler handler;
    private final ImageManager imageManager;
    private final Runnable resumeRunnable = () -> resumeImages();

    public ImagePauseOnPageChangeListener(Handler mainThreadHandler, ImageManager imageManager) {
        this.handler = mainThreadHandler;
        this.imageManager = imageManager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            handler.postDelayed(resumeRunnable, 500L);
        } else {
            // Cancelling the pending resume means a new drag within 500 ms keeps images paused
            // instead of resuming mid-scroll.
            handler.removeCallbacks(resumeRunnable);
            imageManager.pauseTag("picasso");
        }
    }

    void resumeImages() {
        imageManager.resumeTag("picasso");
    }
}
