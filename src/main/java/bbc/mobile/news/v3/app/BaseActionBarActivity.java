/*
 * Gives action-bar screens a shared base. It styles the action bar, swaps in custom menu and
 * layout inflaters, and passes each lifecycle callback on to a MediaController. Between onStart
 * and onStop it subscribes to the EventBus, so policy user messages appear as dialogs. onStart and
 * onStop decide whether video playback resumes, pauses or stops, based on whether a video activity
 * is running and whether the activity is only being recreated for a configuration change. It also
 * keeps its first creation time across recreation and forwards the result of permission request 56
 * to the location manager.
 */
package bbc.mobile.news.v3.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.transition.AutoTransition;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.inflaters.CustomFontLayoutInflater;
import bbc.mobile.news.v3.inflaters.DuplicateHiderMenuInflater;
import bbc.mobile.news.v3.location.LocationManager;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.media.MediaController;
import bbc.mobile.news.v3.media.MediaService;
import bbc.mobile.news.v3.media.VideoActivity;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.ui.dialog.UserMessageDialogFragment;
import bbc.mobile.news.v3.util.ActionBarUtils;
import bbc.mobile.news.v3.util.LocaleUtils;

/**
 * Base class for activities that have an ActionBar.
 */
@Deprecated
public class BaseActionBarActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, MediaController.MediaControllerGetter, MediaController.OnMediaServiceBound {

    private static final String TAG = BaseActionBarActivity.class.getSimpleName();

    /**
     * Built lazily in getMenuInflater, then reused; it wraps the superclass's menu inflater.
     */
    private DuplicateHiderMenuInflater menuInflater;
    /**
     * Built lazily the first time getSystemService is asked for the layout inflater service.
     */
    private CustomFontLayoutInflater layoutInflater;

    /**
     * Set only when onCreate finds an action bar; otherwise it stays null, and
     * getActionBarBackground returns null.
     */
    private Drawable actionBarBackground;
    private String appName;

    /**
     * Elapsed-realtime milliseconds at first creation. It is restored from the saved state on
     * recreation, so a rotation does not reset it.
     */
    private long creationTime;
    /**
     * Caches the ActionBarUtils lookup made by getTitleView.
     */
    private View titleView;

    /**
     * The colour for the action bar's ColorDrawable in onCreate. Subclasses override this to tint
     * their bar.
     */
    protected int getBackgroundColor() {
        return -3407872;
    }

    /**
     * The RTL override is applied in the constructor, so it takes effect before any lifecycle
     * callback runs.
     */
    public BaseActionBarActivity() {
        super();
        LocaleUtils.applyRtlOverride(this);
    }

    /**
     * Assigned in onCreate, so the lifecycle methods that call it directly rely on onCreate having
     * run first.
     */
    private MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built from the saved state, so the controller can restore what it wrote in
        // onSaveInstanceState.
        this.mediaController = MediaController.create(this, savedInstanceState);
        mediaController.onCreate();

        this.appName = getString(R.string.app_name);
        // Window transitions need API 21; older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new AutoTransition());
            getWindow().setSharedElementEnterTransition(new AutoTransition());
            getWindow().setSharedElementExitTransition(new AutoTransition());
            getWindow().setExitTransition(new AutoTransition());
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // A ColorDrawable of colour 0 is fully transparent, so no icon is drawn.
            actionBar.setIcon(new ColorDrawable(0));
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setElevation(1.0f);
            // This call replaces every display option at once, so it overrides the title flag set
            // just above.
            actionBar.setDisplayOptions(14);

            actionBarBackground = new ColorDrawable(getBackgroundColor());
            actionBar.setBackgroundDrawable(actionBarBackground);

            // Below API 17, a callback sets the drawable on the action bar again each time the
            // drawable invalidates itself, so changes to it reach the bar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                actionBarBackground.setCallback(
                        new Drawable.Callback() {
                            @Override
                            public void invalidateDrawable(Drawable who) {
                                if (getSupportActionBar() != null)
                                    getSupportActionBar().setBackgroundDrawable(who);
                            }

                            @Override
                            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                                //NO OP
                            }

                            @Override
                            public void unscheduleDrawable(Drawable who, Runnable what) {
                                //NO OP
                            }
                        }
                );
            }
        }

        // A fresh start records the current time; a recreation keeps the stored value. For
        // example, an activity created at 5000 ms and rotated at 9000 ms still reports 5000.
        if (savedInstanceState == null) {
            this.creationTime = SystemClock.elapsedRealtime();
        } else {
            this.creationTime = savedInstanceState.getLong("creationTime");
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        mediaController.onResumeFragments();
    }

    @Override
    protected void onDestroy() {
        // The controller is released before super.onDestroy(), and onPause likewise calls it
        // before super. onResume and onResumeFragments call super first.
        mediaController.onDestroy();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

        mediaController.onResume();
    }

    @Override
    protected void onPause() {
        mediaController.onPause();
        super.onPause();
    }

    /**
     * A null title falls back to the app name. Both branches post titleUpdater to the decor view,
     * so the action bar title and the title view's layout change on a later main-thread pass, not
     * during this call.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title != null) {
            super.setTitle(title);
            // Update the action bar later.
            getWindow().getDecorView().post(titleUpdater);
        } else {
            super.setTitle(appName);
            // Update the action bar later.
            getWindow().getDecorView().post(titleUpdater);
        }
    }


    /**
     * One Runnable instance is reused for every post from setTitle.
     */
    private final Runnable titleUpdater = this::updateTitleAndLayout;

    /**
     * Copies the activity title into the action bar, if there is one, and then asks the title view
     * to lay itself out again.
     */
    void updateTitleAndLayout() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getTitle());
        }

        getTitleView().requestLayout();
    }

    @Override

    protected void onStart() {
        super.onStart();
        // Subscribing first shows any user message in the current policy model.
        subscribeToEvents();

        MediaController mediaController = getAppMediaController();

        // When the activity is only being recreated for a configuration change, playback is left
        // alone. Otherwise, a paused video resumes only if there is a controller, no video
        // activity has been started, and the current media is an ItemVideo.
        if (!isChangingConfigurations()) {
            if (mediaController != null) {
                ItemMedia media = mediaController.getCurrentMedia();

                if (!AppState.get().isVideoActivityStarted()) {
                    if (media != null) {
                        if (media instanceof ItemVideo) {
                            if (mediaController.isPaused()) {
                                mediaController.resume(mediaController.getCurrentMedia());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The MeasureManager cache is cleared on every configuration change, so later measurements
        // are recomputed for the new configuration.
        MeasureManager.clearCache();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // This key must match the one read back in onCreate.
        outState.putLong("creationTime", creationTime);
        mediaController.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unsubscribeFromEvents();
        // Three cases when the activity is not being recreated. In a VideoActivity with the
        // video-started flag set, a video is paused unless the activity is finishing. With no
        // video activity started, a playing video is stopped and a paused one is paused again.
        // With the flag set in any other activity, nothing happens.
        if (!isChangingConfigurations()) {

            if (getAppMediaController() != null) {
                MediaController mediaController = getAppMediaController();

                ItemMedia media = mediaController.getCurrentMedia();

                if (AppState.get().isVideoActivityStarted() && (BaseActivity) this instanceof VideoActivity) {
                    if (media != null) {
                        if (media instanceof ItemVideo) {
                            if (!this.isFinishing()) {
                                mediaController.pause(mediaController.getCurrentMedia());
                            }
                        }
                    }
                } else if (!AppState.get().isVideoActivityStarted()) {
                    if (media != null && media instanceof ItemVideo) {
                        if (!mediaController.isPaused()) {
                            mediaController.stop(mediaController.getCurrentMedia());
                        } else {
                            mediaController.pause(mediaController.getCurrentMedia());
                        }
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    public MenuInflater getMenuInflater() {
        // Built once, using the action bar's themed context when there is one so menu items match
        // the bar's theme, or the activity itself otherwise.
        if (menuInflater == null) {
            ActionBar actionBar = getSupportActionBar();

            Context context;
            if (actionBar != null) {
                context = actionBar.getThemedContext();
            } else {
                context = this;
            }
            menuInflater = new DuplicateHiderMenuInflater(
                    context,
                    super.getMenuInflater()
            );
        }
        return menuInflater;
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        Object service;

        // Every request for the layout inflater service gets the same CustomFontLayoutInflater,
        // including LayoutInflater.from(this). All other services come from the superclass.
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {

            if (layoutInflater == null) {
                layoutInflater = new CustomFontLayoutInflater(this);
            }

            service = layoutInflater;
        } else {
            service = super.getSystemService(name);
        }

        return service;
    }

    public View getTitleView() {
        // Cached after the first successful lookup; a null result means the lookup is repeated on
        // the next call.
        if (titleView == null) {
            titleView = ActionBarUtils.findTitleView(getWindow().getDecorView());
        }
        return titleView;
    }

    public Drawable getActionBarBackground() {
        return actionBarBackground;
    }

    private void subscribeToEvents() {
        // The current policy's message is shown before subscribing, so a message already present
        // at start appears without waiting for a new-version event.
        showUserMessage(PolicyManager.get().getModel());
        EventBus.get().subscribe(this);
    }

    private void unsubscribeFromEvents() {
        EventBus.get().unsubscribe(this);
    }

    /**
     * EventBus finds this method through its annotation, and Keep stops code shrinking from
     * removing or renaming it.
     */
    @EventBus.EventMethod
    @Keep
    public void newPolicyVersion(PolicyManager.NewPolicyVersionEvent newPolicyModel) {
        BBCLog.d(TAG, "New policy version, checking if we need to kill the app or show user message");
        showUserMessage(newPolicyModel.getModel());
    }

    /**
     * PolicyManager.getUserMessage decides whether to show anything, but the dialog is built from
     * the model's own getUserMessage. It is added under the tag userMessage.
     */
    private void showUserMessage(PolicyModel newPolicyModel) {

        PolicyModel.UserMessage userMessage = PolicyManager.getUserMessage(newPolicyModel);

        if (userMessage != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(UserMessageDialogFragment.newInstance(newPolicyModel.getUserMessage()), "userMessage")
                    .commit();
        }
    }

    @Override
    public MediaController getAppMediaController() {
        return mediaController;
    }

    public long getCreationTime() {
        return creationTime;
    }

    /**
     * Tells the controller that the service is bound; the binder argument is not used.
     */
    public void onMediaServiceBound(MediaService.MediaBinder mediaBinder) {
        getAppMediaController().onServiceBound();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Menu key opens the options menu and consumes the event; all other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openOptionsMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull
    String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 56 is handled, and only if a LocationManager is registered. The
        // permission counts as granted only when there is exactly one result and it is
        // PERMISSION_GRANTED. For example, the results {GRANTED, GRANTED} report false.
        switch (requestCode) {
            case 56:
                LocationManager lm = (LocationManager) FlavoredManagers.lookup(LocationManager.class);
                if (lm != null) {
                    lm.onPermissionResult(this, grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;
        }
    }
}
