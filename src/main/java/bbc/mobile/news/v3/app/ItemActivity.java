/*
 * Shows either one article or a swipeable pager of articles, depending on which extras the
 * launching intent carries: a serialized item list with a start position, or an article uri with a
 * referral source. onCreate injects dependencies, connects a MediaController, builds the toolbar
 * from a ClassicNavigationViewProvider, and adds a GenericItemPager fragment on first creation.
 * Fragments reach the controller through getAppMediaController. The controller follows the
 * lifecycle: it plays on resume, pauses on pause, saves its state into the instance bundle,
 * attaches controls once fragments resume, and disconnects on destroy.
 */
package bbc.mobile.news.v3.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.media.MediaController;
import bbc.mobile.news.v3.media.MediaService;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the variant-testing source, media controller holder, media-bind listener and toolbar
 * source for the fragments it hosts.
 */
public class ItemActivity extends BaseActivity implements VariantManagerProvider, MediaController.MediaControllerGetter, MediaController.OnMediaServiceBound, ToolbarProvider {

    @SuppressWarnings("unused") // automatically used by dagger
    @Inject
    VariantTestingManager variantTestingManager;

    @BindView(R.id.container)
    FrameLayout mContainer;
    /**
     * Created in onCreate and used by every later lifecycle callback, so none of them may run
     * before onCreate has assigned it.
     */
    private MediaController mediaController;
    private ToolbarDelegate toolbarDelegate;

    private final ActivityInjectorDelegate injectorDelegate = new ActivityInjectorDelegate(this) {
        @Override
        public void onInjectorReady(ApplicationInjector applicationInjector) {
            applicationInjector.injectItemActivity(ItemActivity.this);
        }
    };
    /**
     * Owns the toolbar view; createView must run before getToolbar can return a toolbar.
     */
    ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();

    /**
     * Builds the list form of the intent. The list must be Serializable at runtime, or the cast
     * throws ClassCastException. parentIndex is stored under "title" and onCreate reads it back
     * from that key.
     */
    public static Intent createIntent(List<ItemContent> items, int position, String parentIndex, String parentId) {
        Intent intent = new Intent(BBCNewsApp.getInstance(), ItemActivity.class);
        intent.putExtra("mimeType", "bbc.mobile.news.item");
        intent.putExtra("assets", (Serializable) items);
        intent.putExtra("pager_index", position);
        intent.putExtra("title", parentIndex);
        intent.putExtra("parent_id", parentId);
        return intent;
    }

    /**
     * Opens one article by id; the form the app's links, widgets and settings call.
     */
    public static Intent createIntent(String id) {
        return createIntentForId(id);
    }

    public static Intent createIntent(String id, Navigation.ReferralSource referralSource) {
        return createIntentForUri(id, referralSource);
    }

    /**
     * Opens an article by id with no referral source, so no referring action is sent for it.
     */
    public static Intent createIntentForId(String id) {
        return createIntentForUri(id, Navigation.ReferralSource.NONE);
    }

    /**
     * Carries no "assets" extra, so onCreate reads a null item list and createFragment takes the
     * single-article branch.
     */
    public static Intent createIntentForUri(String id, Navigation.ReferralSource referralSource) {
        Intent intent = new Intent(BBCNewsApp.getInstance(), ItemActivity.class);
        intent.putExtra("uri", id);
        intent.putExtra("from_source", referralSource);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before start(), because variantTestingManager is null until injection assigns
        // it.
        injectorDelegate.inject();
        variantTestingManager.start();

        // The saved bundle lets the controller restore what saveState wrote in
        // onSaveInstanceState.
        mediaController = MediaController.obtain(this, savedInstanceState);
        mediaController.connect();

        // The layout must be set before binding, because ButterKnife looks up R.id.container in
        // it.
        setContentView(R.layout.activity_item);
        ButterKnife.bind(this);

        navigationViewProvider.createView(getLayoutInflater(), mContainer, true);
        // The delegate reads the toolbar that createView has just placed in mContainer.
        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.attach();

        List<ItemContent> items = (List<ItemContent>) getIntent().getSerializableExtra("assets");
        String parentIndex = getIntent().getStringExtra("title");
        String parentId = getIntent().getStringExtra("parent_id");
        String articleId = getIntent().getStringExtra("uri");
        // Null for list intents, which never set "from_source"; the fragment call below maps null
        // to NONE.
        Navigation.ReferralSource referralSource = (Navigation.ReferralSource) getIntent().getSerializableExtra("from_source");

        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate over it.
        if (savedInstanceState == null) {
            // Defaults to 0, the first item, when the intent has no pager_index.
            int position = getIntent().getIntExtra("pager_index", 0);
            Fragment fragment = createFragment(items, position, parentIndex, parentId, articleId, referralSource != null ? referralSource : Navigation.ReferralSource.NONE);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment).commit();
        }
    }

    /**
     * A non-null item list wins, so articleId and referralSource matter only when no list was
     * passed. For example, an intent from createIntentForId("x") has null items and opens article
     * "x".
     */
    @NonNull
    private Fragment createFragment(List<ItemContent> items, int position, String parentIndex, String parentId, String articleId, Navigation.ReferralSource referralSource) {
        if (items != null) {
            return GenericItemPager.newInstanceFromItems(items, position, parentIndex, parentId);
        } else {
            return GenericItemPager.newInstanceForArticle(articleId,referralSource);
        }
    }

    @Override
    protected void onDestroy() {
        // The media controller and toolbar are released before the base class tears down.
        mediaController.disconnect();
        toolbarDelegate.detach();
        super.onDestroy();
    }

    @Override
    public VariantTestingManager getVariantTestingManager() {
        return variantTestingManager;
    }

    @Override
    protected void onStop() {
        super.onStop();

        //Stop the media player, if the configuration changed, keep it playing (ex. rotation) :)
        if (!isChangingConfigurations() && getAppMediaController() != null) {
            // This local is the same object as the field; getAppMediaController returns the field.
            MediaController mediaController = getAppMediaController();
            ItemMedia media = mediaController.getCurrentItemMedia();
            // Acts only on video, and only when the full video activity is not running; other
            // media keeps its state across stop.
            if (!AppState.get().isVideoActivityStarted() && media != null && (media instanceof ItemVideo)) {
                //Stop only stop video. If playing then pause.
                if (!mediaController.isItemPlaying()) {
                    mediaController.release(mediaController.getCurrentItemMedia());
                } else {
                    mediaController.pause(mediaController.getCurrentItemMedia());
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        //Re-attach to the media
        MediaController mediaController = getAppMediaController();
        // During a configuration change such as rotation, the mini player is left untouched.
        if (!isChangingConfigurations() && mediaController != null) {

            ItemMedia media = mediaController.getCurrentItemMedia();

            //We only care if we were playing in mini player mode
            if (!AppState.get().isVideoActivityStarted() && media != null && (media instanceof ItemVideo)) {
                if (mediaController.isItemPlaying()) {
                    //Stop or update the mini player state!
                    mediaController.stop(mediaController.getCurrentItemMedia());
                }
            }
        }
    }

    @Override
    public MediaController getAppMediaController() {
        return mediaController;
    }

    @Override
    public void onMediaServiceBound(MediaService.MediaBinder binder) {
        // Once the service binds, any stop that was scheduled earlier is called off.
        getAppMediaController().cancelDelayedStop();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        //Fragments are attached, now we are good to attach mediaController
        mediaController.attachControls();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save UI state changes to the savedInstanceState.
        mediaController.saveState(outState);
        // The controller writes its state before super so it lands in the same bundle that
        // onCreate later passes to MediaController.obtain.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback after the base resume; onPause mirrors this by pausing before the base
        // pause.
        mediaController.play();
    }

    @Override
    protected void onPause() {
        mediaController.pause();
        super.onPause();
    }


    /**
     * Null until createView has built the toolbar in onCreate.
     */
    @Nullable
    @Override
    public Toolbar getToolbar() {
        return navigationViewProvider.getToolbar();
    }
}
