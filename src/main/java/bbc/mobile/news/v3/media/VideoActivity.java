/*
 * Full-screen host for one media item. onCreate reads the ItemMedia and ItemContent extras that
 * createIntent put in, adds a VideoFragment on a first creation or looks it up after recreation,
 * and connects a MediaController. When the controller's service is bound, the activity decides
 * whether playback must start and sets pendingFinish. While pendingFinish is set, the first finish
 * releases the item instead of closing, and only a later call reaches super.finish. AppState's
 * video-activity flag is set in onCreate and cleared in onDestroy, and onStop reads it to choose
 * between pausing and releasing the current video.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;

public class VideoActivity extends BaseActivity implements MediaController.MediaControllerGetter,
        MediaController.OnMediaServiceBound, VariantManagerProvider {

    private static final String TAG = VideoActivity.class.getSimpleName();

    private static final String EXTRA_ITEM_MEDIA = "extraItemMedia";
    private static final String EXTRA_ITEM_CONTENT = "extraItemContent";

    private VideoFragment videoFragment;
    private MediaController mediaController2;
    private ItemMedia itemMedia;
    private boolean pendingFinish = false;

    public static Intent createIntent(Context context, ItemMedia itemMedia, ItemContent itemContent) {
        return new Intent(context, VideoActivity.class)
                .putExtra(EXTRA_ITEM_MEDIA, itemMedia)
                .putExtra(EXTRA_ITEM_CONTENT, itemContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The controller is obtained and connected before the extras are checked, so it connects
        // even when the activity then finishes for lack of media.
        mediaController2 = MediaController.obtain(this, savedInstanceState);
        mediaController2.connect();

        // The translucent status bar is set only on API 19 and above, the level checked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        itemMedia = (ItemMedia) getIntent().getSerializableExtra(EXTRA_ITEM_MEDIA);
        ItemContent mItemContent = (ItemContent) getIntent().getSerializableExtra(EXTRA_ITEM_CONTENT);

        // Without media the activity hides itself and finishes. videoFragment then stays null,
        // which is why onMediaServiceBound returns early in this case.
        if (itemMedia == null) {
            BBCLog.e(TAG, "Cannot start VideoActivity without ItemMedia");
            setVisible(false);
            finish();
        } else {
            // Unsubscribes the policy subscription held by the base activity, if there is one.
            if (getPolicySubscription() != null) {
                getPolicySubscription().unsubscribe();
            }

            FragmentManager fm = getSupportFragmentManager();
            // After recreation the fragment manager restores the fragment itself. The fragment is
            // therefore only looked up, so a second instance is not added to the content frame.
            if (savedInstanceState == null) {
                videoFragment = VideoFragment.newInstance(itemMedia, mItemContent);
                fm.beginTransaction().add(android.R.id.content, videoFragment).commit();
            } else {
                videoFragment = (VideoFragment) fm.findFragmentById(android.R.id.content);
            }

            AppState.get().setVideoActivityStarted(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppState.get().setVideoActivityStarted(false);
    }

    @Override
    public void onMediaServiceBound(MediaService.MediaBinder binder) {
        // Started without its media, the activity is finishing and has no fragment to play in.
        if (itemMedia == null) {
            return;
        }
        MediaState state = getAppMediaController().getMediaState();
        // Playback starts unless the controller already holds this same item, unfinished, and
        // playing or paused. For example, a state holding a different item, this item finished, or
        // nothing playing or paused all start it. The same item paused or playing is left as it
        // is.
        if (state == null
                || state.getItemMedia() == null
                || !state.getItemMedia().equals(itemMedia)
                || (state.getItemMedia().equals(itemMedia) && state.isFinished())
                || (!state.isPlaying() && !state.isPaused())) {
            pendingFinish = true; // Used to release video at the right point
            videoFragment.onVideoStarting();
        }

        // Hides the status and navigation bars and lays out full screen only when a media state
        // exists and the item has no guidance. Otherwise the system bars stay visible.
        if (state != null && itemMedia.getGuidance() == null){
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override public void onBackPressed() {
        // super.onBackPressed finishes through the overridden finish below. The fragment's media
        // view then updates its surface texture, and the controller leaves fullscreen.
        super.onBackPressed();
        videoFragment.releaseMediaView();
        getAppMediaController().exitFullscreen();
    }

    @Override protected void onStop() {
        super.onStop();

        // Don't pause if we are changing orientation
        if (isChangingConfigurations() || getAppMediaController() == null) {
            return;
        }
        MediaController mediaController = getAppMediaController();
        ItemMedia media = mediaController.getCurrentItemMedia();

        // While the flag is set, a video item is paused unless the activity is finishing. Once the
        // flag is cleared, a video that is not playing is released and a playing one is paused.
        // Media that is not an ItemVideo is left alone in both branches.
        if (AppState.get().isVideoActivityStarted()) {
            if (media != null && media instanceof ItemVideo && !isFinishing()) {
                // Pause current video as this Activity has stopped
                mediaController.pause(mediaController.getCurrentItemMedia());
            }
        } else if (!AppState.get().isVideoActivityStarted()) {
            // If item playing pause the player unless it is already paused if so release the media
            if (media != null && media instanceof ItemVideo) {
                if (!mediaController.isItemPlaying()) {
                    mediaController.release(mediaController.getCurrentItemMedia());
                } else {
                    mediaController.pause(mediaController.getCurrentItemMedia());
                }
            }
        }
    }

    @Override public void finish() {
        BBCLog.d(TAG, "Finishing");

        if (pendingFinish) {
            // The flag is cleared before the release, so the next finish call goes through to
            // super.finish.
            pendingFinish = false;

            getAppMediaController().release(itemMedia);
        } else {
            super.finish();
        }
    }

    @Override public MediaController getAppMediaController() {
        return mediaController2;
    }

    /**
     * The media controller tracks the video experiments through this when playback starts.
     */
    @Override public VariantTestingManager getVariantTestingManager() {
        return ((BBCNewsApp) getApplication()).getInjector().getVariantTestingManager();
    }
}
