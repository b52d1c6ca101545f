/*
 * Shows a picture gallery in a child fragment and fades the host activity's action bar background
 * between opaque and transparent. The two factories put either an image array or a content item
 * into the arguments. onViewCreated unpacks them and builds the child once, reusing a restored
 * child found under the tag pictureGallery. The fade state is a current alpha and a target alpha,
 * each from 0 to 255. It survives recreation through the saved instance state and is stepped by a
 * runnable that reposts itself on the UI handler until the two values match. Visibility changes
 * pause or resume that runnable and are forwarded to the child.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BaseActionBarActivity;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.ui.dialog.ShareDialogBuilder;
import bbc.mobile.news.v3.util.UpdateActionBarTitle;

import java.util.Arrays;

public class PictureGalleryGridFragment extends BaseFragment {

    private Drawable actionBarDrawable;
    /**
     * Current alpha applied to the action bar drawable; it starts fully opaque and the fade keeps
     * it clamped to 0..255.
     */
    int actionBarAlpha = 255;
    /**
     * Alpha the fade moves toward; setTransparent only ever sets it to 0 or 255.
     */
    int actionBarAlphaTarget = 255;
    private Intent shareIntent;
    private ItemContent itemContent;
    private PictureGalleryFragment pictureGalleryFragment;
    private boolean fromPush;

    /**
     * Image-array variant; it sets no from_push flag, so onViewCreated reads false, and pos
     * becomes the child's starting index.
     */
    public static PictureGalleryGridFragment newWithAssets(String title, ItemImage[] items, int initialPosition, ItemContent itemContent) {
        PictureGalleryGridFragment frag = new PictureGalleryGridFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("itemcontent", itemContent);
        args.putSerializable("assets", items);
        args.putInt("pos", initialPosition);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Content-only variant: with no assets key, onViewCreated falls back to building the child
     * from the item's id stored as asset_uri.
     */
    public static PictureGalleryGridFragment newFromContent(String title, ItemContent itemContent, boolean fromPush) {
        PictureGalleryGridFragment frag = new PictureGalleryGridFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("itemcontent", itemContent);
        args.putString("headline", itemContent.getName());
        args.putString("subheadline", itemContent.getSummary());
        args.putString("asset_uri", itemContent.getId());
        args.putBoolean("from_push", fromPush);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Restores an in-progress fade so a recreated fragment resumes from the saved alpha
        // instead of starting again at 255.
        if (savedInstanceState != null) {
            actionBarAlpha = savedInstanceState.getInt("actionBarAlpha");
            actionBarAlphaTarget = savedInstanceState.getInt("actionBarAlphaTarget");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        handleStop();
    }

    @Override
    public String getTitle()
    {
        // Prefers the child's title once it exists; before the child is attached the base title is
        // used.
        PictureGalleryFragment pictureGalleryFragment = (PictureGalleryFragment) getChildFragmentManager().findFragmentByTag("pictureGallery");
        if(pictureGalleryFragment != null)
        {
            return pictureGalleryFragment.getTitle();
        }
        else
        {
            return super.getTitle();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("actionBarAlpha", actionBarAlpha);
        outState.putInt("actionBarAlphaTarget", actionBarAlphaTarget);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.picture_gallery_fragment, container, false);
    }

    /**
     * Set in onDestroy; tells fadeRunnable to jump straight to the target instead of stepping and
     * reposting.
     */
    private boolean destroyed = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Targets opaque and runs one step at once; with destroyed already true, that step sets
        // the drawable directly to 255 and posts nothing, so the action bar is not left
        // transparent.
        setTransparent(false);
    }

    /**
     * Moves actionBarAlpha toward the target by 5 going down and by 10 going up, clamps it to
     * 0..255, and reposts itself until the two match. Fading out from 255 takes 51 steps (255/5).
     * Fading in from 0 goes 0, 10, ... 250, then 260 is clamped to 255, so it takes 26 steps.
     */
    private Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {

            if (PictureGalleryGridFragment.this.actionBarAlpha == PictureGalleryGridFragment.this.actionBarAlphaTarget) {
                // At target
                return;
            }

            if (destroyed) {
                // Applies the target directly without updating actionBarAlpha or reposting, which
                // ends the chain.
                actionBarDrawable.setAlpha(actionBarAlphaTarget);
            } else {
                if (actionBarAlpha > actionBarAlphaTarget) {
                    actionBarAlpha -= 5;
                } else {
                    actionBarAlpha += 10;
                }
                if (actionBarAlpha < 0) {
                    actionBarAlpha = 0;
                }
                if (actionBarAlpha > 255) {
                    actionBarAlpha = 255;
                }
                actionBarDrawable.setAlpha(actionBarAlpha);
                getUiHandler().post(this);
            }
        }
    };

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // On becoming visible, reapplies this fragment's stored alpha to the activity's action bar
        // drawable, then restarts an unfinished fade; when hidden, any pending step is dropped so
        // a hidden page stops changing the bar.
        if (isVisibleToUser) {
            if (actionBarDrawable != null) {
                actionBarDrawable.setAlpha(actionBarAlpha);
            }
            if (actionBarAlpha != actionBarAlphaTarget) {
                getUiHandler().post(fadeRunnable);
            }
        } else {
            getUiHandler().removeCallbacks(fadeRunnable);
        }

        // The hint can arrive before onViewCreated has created the child; in that case the child
        // receives the hint when it is created there.
        if (pictureGalleryFragment != null) {
            pictureGalleryFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // The cast plus copyOf rebuild the array as ItemImage[]; copyOf throws ArrayStoreException
        // if any element is not an ItemImage.
        Object[] assetArray = (Object[]) args.getSerializable("assets");
        itemContent = (ItemContent) args.getSerializable("itemcontent");
        fromPush = args.getBoolean("from_push", false);
        ItemImage[] contentArray = null;
        if (assetArray != null) {
            contentArray = Arrays.copyOf(assetArray, assetArray.length, ItemImage[].class);
        }
        int initialPosition = args.getInt("pos");
        String assetUri = args.getString("asset_uri");

        ((BaseActionBarActivity) getActivity()).getSupportActionBar().c(true);
        ((BaseActionBarActivity) getActivity()).getSupportActionBar().d(true);
        // The activity must be a BaseActionBarActivity; its action bar background gets this
        // fragment's current alpha at once.
        actionBarDrawable = ((BaseActionBarActivity) getActivity()).getActionBarBackground();
        actionBarDrawable.setAlpha(actionBarAlpha);
        if (getUserVisibleHint()) {
            if (actionBarAlpha != actionBarAlphaTarget) {
                getUiHandler().post(fadeRunnable);
            }
        }

        // After recreation the child manager has already restored the gallery, so it is looked up
        // by tag first to avoid adding a second one.
        pictureGalleryFragment = (PictureGalleryFragment) getChildFragmentManager().findFragmentByTag("pictureGallery");
        if (pictureGalleryFragment == null) {

            // A non-empty image array wins over asset_uri; with neither, no child is created and
            // getTitle falls back to the base title.
            if (contentArray != null && contentArray.length > 0) {
                pictureGalleryFragment = PictureGalleryFragment.newInstance(contentArray, initialPosition, fromPush);
            } else if (assetUri != null) {
                pictureGalleryFragment = PictureGalleryFragment.newInstance(assetUri, fromPush);
            }
            if (pictureGalleryFragment != null) {
                // Hands the child the current hint, since later setUserVisibleHint calls only
                // reach it once the field is set.
                pictureGalleryFragment.setUserVisibleHint(getUserVisibleHint());
                getChildFragmentManager().beginTransaction().b(R.id.picture_gallery_content, pictureGalleryFragment, "pictureGallery").b();
            }
        }
        handleViewCreated();

        // One-shot pre-draw listener: on the first draw it removes itself and resumes the
        // activity's postponed enter transition, now that the view has been laid out; returning
        // true lets that draw proceed.
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (getActivity() != null) {
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        return true;
                    }
                }
        );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.photo_gallery, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem shareItem = menu.findItem(R.id.share);
        // Share is visible only once setShareIntent has supplied an intent; setShareIntent
        // invalidates the menu so this runs again.
        shareItem.setVisible(shareIntent != null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.share:
                // The share dialog is built from itemContent, not from shareIntent, which only
                // controls whether the item is visible.
                ShareDialogBuilder.create(itemContent)
                        .show(getChildFragmentManager());
                break;
            default:
                break;
        }
        // Returns the base result even after handling share.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns whatever the child's handleBackPressed returns, after it has run, and then refreshes
     * the title. The activity must implement UpdateActionBarTitle. Without a child, nothing is
     * zoomed.
     */
    private boolean isGalleryZoomed() {
        PictureGalleryFragment pgf = (PictureGalleryFragment) getChildFragmentManager().findFragmentById(R.id.picture_gallery_content);
        if (pgf == null) {
            return false;
        }
        boolean zoomed = pgf.handleBackPressed();
        ((UpdateActionBarTitle) getActivity()).updateActionBarTitle();

        return zoomed;
    }

    /**
     * True when there is no child or the child's back handling returned false; each call runs that
     * handling and refreshes the title.
     */
    public boolean isGalleryGridVisible() {
        return !isGalleryZoomed();
    }

    public void setTransparent(boolean shouldBeTransparent) {
        // removeCallbacks first so only one fade chain is ever pending; run then performs the
        // first step synchronously and reposts if the target is not yet reached.
        actionBarAlphaTarget = shouldBeTransparent ? 0 : 255;
        getUiHandler().removeCallbacks(fadeRunnable);
        fadeRunnable.run();
    }

    public void setShareIntent(Intent intent) {
        shareIntent = intent;
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public boolean canSelectPage(int position) {
        return true;
    }

    @Override
    public void onSelected() {
        super.onSelected();
        ((BaseFragment) getChildFragmentManager().findFragmentByTag("pictureGallery")).onSelected();
    }
}
