/*
 * Shows a picture gallery in two pages of a ViewFlipper: child 0 is a grid of square thumbnails
 * and child 1 is a full-screen ViewPager. The images come either from a serialized array in the
 * arguments or from an ItemLoader keyed by the asset id, and once stored in itemImages they back
 * both adapters, which are refreshed together. A grid click animates a copy of the thumbnail into
 * its full-screen place while the grid fades, then flips to the pager; a back press can flip back.
 * Grid scrolling drives a title parallax and a moving average whose sign is reported to the parent
 * PictureGalleryGridFragment, which also receives the share intent.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BaseActionBarActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.loaders.ItemLoader;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.view.PhotoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The PictureGalleryFragment takes an id as the String argument "extraId", loads the related
 * asset and displays it as a grid of images, a click expands the grid into a full screen view
 */
public class PictureGalleryFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<ItemLoader.ItemLoaderResults>, ViewPager.OnPageChangeListener,
        AbsListView.OnScrollListener, PhotoView.OnDrawCallback
{
    /**
     * Serves both as the argument key for the starting page and as a saved-state key;
     * handleBackPressed reads it from the arguments with a default of -1 to tell the two factory
     * methods apart.
     */
    private static final String EXTRA_POSITION = "position";
    private static final String STATE_CURRENT_VIEWPAGER_ITEM = "currentViewPagerItem";
    public static final String EXTRA_ASSETS = "assets";
    private static final String EXTRA_FROM_PUSH = "from_push";
    private static final String STATE_CURRENT_VIEWFLIPPER_PAGE = "currentViewFlipperPage";
    private static final String STATE_ITEM_IMAGES = "mItemImages";
    private static final String STATE_ITEM_STORY_HEADLINE = "ItemStoryHeadline";
    private static final String STATE_ITEM = "item";

    private RelativeLayout titleContainer;

    private TextView titleView, subtitleView;

    private ImageView transitionImageView;

    private ViewFlipper viewFlipper;

    private GridView gridView;

    /**
     * Last reconstructed grid scroll offset in pixels, kept so onScroll can work with deltas.
     */
    private int lastScrollY;

    private int columnCount;

    /**
     * Kept between 0 and 1; drives how far the title container is pushed down and how transparent
     * it is.
     */
    private float titleOffsetFraction;

    private float overlayFraction;

    /**
     * Scroll distance in pixels that moves a fraction from 0 to 1.
     */
    private float scrollDistanceFactor;

    private ViewPager viewPager;

    /**
     * Starting pager page from the arguments, replaced by the saved value on re-creation.
     */
    private int initialPosition = 0;

    private boolean fromPush;

    private String assetUrl;

    private ItemContent item;

    private ItemImage[] itemImages;

    private String storyHeadline;

    private String actionBarTitle;

    /**
     * True while the zoom animations run; clicks and back presses are ignored during that time.
     */
    private boolean transitioning = false;

    /**
     * Moving average over the last 16 fade-rate samples from onScroll; a positive average marks
     * the content as scrolled.
     */
    private final SampleFilter scrollFilter = new SampleFilter(16);

    /**
     * Creates a gallery that loads its images through the loader; no position is stored, so back
     * from the full-screen view returns to the grid.
     */
    public static PictureGalleryFragment newInstance(String id, boolean fromPush)
    {
        PictureGalleryFragment fragment = new PictureGalleryFragment();
        Bundle args = new Bundle();
        args.putString("extraId", id);
        args.putBoolean(EXTRA_FROM_PUSH, fromPush);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a gallery for images already at hand, opening the pager at position; because a
     * position is stored, back presses are not consumed by this fragment.
     */
    public static PictureGalleryFragment newInstance(ItemImage[] images,
            int position, boolean fromPush)
    {
        PictureGalleryFragment fragment = new PictureGalleryFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ASSETS, images);
        args.putBoolean(EXTRA_FROM_PUSH, fromPush);
        args.putInt(EXTRA_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Get all the required extras from the intent arguments
        final Bundle args = getArguments();
        assetUrl = args.getString("extraId");
        // Casting to Object[] and copying with Arrays.copyOf yields a real ItemImage[] whatever
        // the runtime type of the stored array, where a direct cast could throw
        // ClassCastException.
        Object[] items = (Object[])args.getSerializable(EXTRA_ASSETS);
        if (items != null)
        {
            itemImages = Arrays.copyOf(items, items.length, ItemImage[].class);
        }
        // getInt yields 0 when the key is absent, so id-based instances start at the first page.
        initialPosition = args.getInt(EXTRA_POSITION);
        fromPush = args.getBoolean(EXTRA_FROM_PUSH, false);

        // Saved state takes precedence over the arguments for the item, images, headline and
        // position.
        if (savedInstanceState != null)
        {
            item = (ItemContent)savedInstanceState.getSerializable(STATE_ITEM);
            items = (Object[])savedInstanceState
                    .getSerializable(STATE_ITEM_IMAGES);
            if (items != null)
            {
                itemImages = Arrays.copyOf(items, items.length, ItemImage[].class);
            }
            storyHeadline = savedInstanceState.getString(STATE_ITEM_STORY_HEADLINE);
            // Yields 0 when the pager did not exist at save time, since the position is only
            // written when it did.
            initialPosition = savedInstanceState.getInt(EXTRA_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base class builds the root and its content container; the gallery layout is inflated
        // unattached and added into that container, so the root is what is returned.
        ViewGroup root = (ViewGroup)super.onCreateView(inflater, container, savedInstanceState);

        View contentView = inflater.inflate(R.layout.fragment_picture_gallery, container, false);

        getContentContainer().addView(contentView);

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (viewFlipper != null)
        {
            outState.putInt(STATE_CURRENT_VIEWFLIPPER_PAGE, viewFlipper.getDisplayedChild());
        }
        if (viewPager != null)
        {
            outState.putInt(STATE_CURRENT_VIEWPAGER_ITEM, viewPager.getCurrentItem());
        }
        // itemImages may be null here when nothing has loaded yet; the null is stored and restored
        // as such.
        outState.putSerializable(STATE_ITEM_IMAGES, itemImages);
        outState.putString(STATE_ITEM_STORY_HEADLINE, storyHeadline);
        if (viewPager != null)
        {
            outState.putInt(EXTRA_POSITION, viewPager.getCurrentItem());
        }
        outState.putSerializable(STATE_ITEM, item);
    }

    /**
     * Hides the animated copy and flips between the grid (0) and the pager (1); onContentChanged
     * rebuilds the share intent, which depends on the displayed page. Returning to the grid
     * re-enables it, because the fade animation disabled it, and resends the scroll state.
     */
    private void showGridView(boolean showGridView)
    {
        transitionImageView.setVisibility(View.INVISIBLE);
        viewFlipper.setDisplayedChild(showGridView ? 0 : 1);
        onContentChanged();
        if (showGridView)
        {
            updateGridScrollState();
            gridView.setEnabled(true);
        }
    }

    @Override
    protected int getErrorLayoutId()
    {
        return R.layout.include_default_error_inverse;
    }

    /**
     * Zooms from a grid cell into the pager. With a 300 px cell, a 400x300 image and a 1080x1920
     * view: the shrunk size becomes 400x300 (short side fills the cell), the full size 1080x810
     * (fit inside the view), so both start scales are about 0.37.
     */
    private void zoomFromGridCell(final ImageView gridCellView, final int position)
    {
        // A second click while an animation is running is dropped.
        if (transitioning)
        {
            return;
        }

        // Send analytics event.
        CommonManager.get().getAnalyticsManager()
                .sendClickAction("fullscreen-image", Echo.AnalyticsEventsHelper.emptyLabelMap());

        // Select the image in the full size view before the enlarge animation starts.
        viewPager.setCurrentItem(position, false);

        // Disable saving of viewpager state.
        viewPager.setSaveEnabled(false);

        // Gather drawing metadata.
        Drawable image = gridCellView.getDrawable();
        // With no thumbnail drawable yet there is nothing to animate, so the pager is shown
        // straight away.
        if (image == null)
        {
            showGridView(false);
            return;
        }
        transitionImageView.setImageDrawable(image);

        // Cells are square because SquareImageView measures width by width, so the padded width is
        // also the cell height.
        float cellSizeInSpace = gridCellView.getWidth()
                - (gridCellView.getPaddingLeft() + gridCellView.getPaddingRight());

        float imageIntrinsicWidth = image.getIntrinsicWidth();
        float imageIntrinsicHeight = image.getIntrinsicHeight();
        float imageAspectRatio = imageIntrinsicWidth / imageIntrinsicHeight;

        PointF sizeShrunk = new PointF(cellSizeInSpace, cellSizeInSpace);
        // Scales the image so its shorter side equals the cell, as the center-crop cell shows it;
        // the longer side overhangs the cell.
        if (imageIntrinsicWidth > imageIntrinsicHeight)
        {
            sizeShrunk.x = imageIntrinsicWidth / (imageIntrinsicHeight / cellSizeInSpace);
        }
        else
        {
            sizeShrunk.y = imageIntrinsicHeight / (imageIntrinsicWidth / cellSizeInSpace);
        }

        float fullViewWidth = transitionImageView.getWidth();
        float fullViewHeight = transitionImageView.getHeight();
        float fullViewAspectRatio = fullViewWidth / fullViewHeight;

        final PointF sizeFull = new PointF(fullViewWidth, fullViewHeight);
        // Fits the image inside the view: a relatively wider image is limited by the width,
        // otherwise by the height.
        if (imageAspectRatio > fullViewAspectRatio)
        {
            sizeFull.y = sizeFull.x / (imageIntrinsicWidth / imageIntrinsicHeight);
        }
        else
        {
            sizeFull.x = sizeFull.y * (imageIntrinsicWidth / imageIntrinsicHeight);
        }

        final int[] locSquare = new int[2];
        gridCellView.getLocationInWindow(locSquare);
        final int[] locFrag = new int[2];
        getView().getLocationInWindow(locFrag);
        // Converts the window position into coordinates relative to the fragment's view, where the
        // animated copy is drawn.
        locSquare[0] -= locFrag[0];
        locSquare[1] -= locFrag[1];

        // Set the initial transition rect to be that of the square grid cell.
        Rect shrunkRect = new Rect();
        shrunkRect.left = locSquare[0];
        shrunkRect.top = locSquare[1];
        shrunkRect.right = locSquare[0] + (int)sizeShrunk.x;
        shrunkRect.bottom = locSquare[1] + (int)sizeShrunk.y;

        // Center the initial rect on the square grid cell.
        if (imageIntrinsicWidth > imageIntrinsicHeight)
        {
            // Shifts the overhanging rect back by half the overhang; in the example (400 - 300) /
            // 2 gives -50, so it sticks out 50 px on each side of the cell.
            int haloX = (int)-(sizeShrunk.x - cellSizeInSpace) / 2;
            shrunkRect.offset(haloX, 0);
        }
        else
        {
            int haloY = (int)-(sizeShrunk.y - cellSizeInSpace) / 2;
            shrunkRect.offset(0, haloY);
        }
        final Rect shrunkImageViewRect = new Rect(shrunkRect);

        // Compute a rect representing the full-sized image as it will be in the full screen view.
        if (imageAspectRatio > fullViewAspectRatio)
        {
            // Constrain along x axis.
            int newHeight = (int)(sizeShrunk.x / fullViewAspectRatio);
            // The rect of the whole transition view, scaled down to the shrunk image and kept at
            // the view's aspect ratio. In the example 400 / 0.5625 gives a height of about 711,
            // centred on the cell's centre line; its top-left corner is where the translation
            // starts.
            int centerY = (shrunkRect.top + shrunkRect.bottom) / 2;
            shrunkImageViewRect.bottom = centerY;
            shrunkImageViewRect.top = centerY;
            shrunkImageViewRect.top -= newHeight / 2;
            shrunkImageViewRect.bottom += newHeight / 2;
        }
        else
        {
            // Constrain along y axis.
            int newWidth = (int)(sizeShrunk.y * fullViewAspectRatio);
            int centerX = (shrunkRect.left + shrunkRect.right) / 2;
            shrunkImageViewRect.right = centerX;
            shrunkImageViewRect.left = centerX;
            shrunkImageViewRect.left -= newWidth / 2;
            shrunkImageViewRect.right += newWidth / 2;
        }

        // Define animation to move the image from the square grid cell position to the
        // fullscreen position with ImageView scaling semantics applied.
        AnimationSet anim = new AnimationSet(true);
        // The shared interpolator set on the AnimationSet applies to both the scale and the
        // translation.
        anim.setInterpolator(new DecelerateInterpolator());

        float startScaleX = sizeShrunk.x / sizeFull.x;
        float startScaleY = sizeShrunk.y / sizeFull.y;

        // This constructor pivots at the view's top-left corner, which is why the translation
        // starts from the shrunk rect's top-left.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                startScaleX, 1f, startScaleY, 1f);
        anim.addAnimation(scaleAnimation);

        // The deltas are pixel offsets from the view's laid-out position, ending at 0 so the image
        // settles in its full-screen place.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                shrunkImageViewRect.left, 0, shrunkImageViewRect.top, 0);
        anim.addAnimation(translateAnimation);

        anim.setDuration(400L);

        anim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                transitioning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // At the end the pager takes over and the copy is hidden.
                showGridView(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        transitionImageView.setVisibility(View.VISIBLE);
        transitionImageView.startAnimation(anim);

        // Define concurrent animation to fade out GridView (including grid items).
        AlphaAnimation fadeAnim = new AlphaAnimation(1f, 0f);
        // Runs for the same 400 ms as the zoom; its end is what clears transitioning.
        fadeAnim.setDuration(400L);
        fadeAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                transitioning = true;
                // The grid stays disabled until showGridView(true) re-enables it.
                gridView.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                transitioning = false;
            }
        });
        // Child 0 of the flipper is the grid page.
        viewFlipper.getChildAt(0).startAnimation(fadeAnim);
    }

    /**
     * With off set the final alpha is applied at once; otherwise the view is reset to the opposite
     * alpha and animated over 500 ms, so fading in always runs from 0 to 1.
     */
    private void fadeView(final View view, boolean fadeIn, boolean off)
    {
        if (off)
        {
            view.setAlpha(fadeIn ? 1f : 0f);
        }
        else
        {
            view.setAlpha(fadeIn ? 0f : 1f);
            view.animate().alpha(fadeIn ? 1f : 0f)
                    .setDuration(500L).start();
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
        // Also the number of spacer cells in the grid's first row and the divisor for cell width.
        columnCount = getActivity().getResources().getInteger(R.integer.photo_grid_num_columns);
        viewFlipper = (ViewFlipper)v.findViewById(R.id.viewAnimator);
        gridView = (GridView)v.findViewById(R.id.grid);
        gridView.setAdapter(gridAdapter);
        gridView.setOnScrollListener(this);
        scrollDistanceFactor = getResources().getDimensionPixelSize(R.dimen.photo_gallery_scroll_factor_distance);
        gridView.setOnItemClickListener(this::onGridItemClick);

        viewPager = (ViewPager)v.findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);

        titleView = (TextView)v.findViewById(R.id.title);
        // Headline, subheadline and the grid title all come from the parent fragment's arguments,
        // so a parent with arguments is required.
        titleView.setText(getParentFragment().getArguments().getString("headline"));
        titleContainer = (RelativeLayout)v.findViewById(R.id.title_container);
        subtitleView = (TextView)v.findViewById(R.id.subtitle);
        subtitleView.setText(getParentFragment().getArguments().getString("subheadline"));
        transitionImageView = (ImageView)v.findViewById(R.id.transitionView);

        // The count exceeds columnCount only when at least one image is present, so the loading
        // indicator goes when images arrived through the arguments.
        if (gridAdapter.getCount() > columnCount)
        {
            v.findViewById(R.id.loading).setVisibility(View.GONE);
        }

        // Restores the flipper page and pager item saved in onSaveInstanceState.
        if (savedInstanceState != null)
        {
            viewFlipper.setDisplayedChild(savedInstanceState.getInt(
                    STATE_CURRENT_VIEWFLIPPER_PAGE, 0));
            int currentViewPage = savedInstanceState.getInt(STATE_CURRENT_VIEWPAGER_ITEM,
                    initialPosition);
            viewPager.setCurrentItem(currentViewPage, false);

        }
        else
        {
            viewPager.setCurrentItem(initialPosition, false);
        }
        // Progress stays visible until onLoadFinished calls hideProgress.
        showProgress();
        setContentViewId(R.id.picture_gallery_content);

        // A fresh gallery given its images directly opens on the full-screen page.
        if (itemImages != null && savedInstanceState == null)
        {
            showGridView(false);
        }

        boolean mainItemToLoad = assetUrl != null;
        // Loading is needed only with an asset id, and when images are already present only if no
        // loader with id 0 exists yet; initLoader reuses an existing loader and redelivers its
        // data.
        if (mainItemToLoad && (itemImages == null || getLoaderManager().getLoader(0) == null))
        {
            // load main item
            getLoaderManager().initLoader(0, Bundle.EMPTY, this);
        }
        onContentChanged();
    }

    void onGridItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        if (!transitioning && id >= 0)
        {
            // The item id, not the grid position, is the image index, because getItemId already
            // skips the spacer row. Spacer cells report id -1 and are not zoomed.
            zoomFromGridCell((ImageView)v, (int)id);
        }
    }

    /**
     * A system UI visibility of 0 is treated throughout as the full UI being shown.
     */
    private void showUi()
    {
        showActionBar();
        getView().setSystemUiVisibility(0);
        setOverlayVisible(true);
    }

    private void hideUi()
    {
        hideActionBar();
        // Low profile makes the visibility non-zero, which onImageTapped, instantiateItem and
        // onTranslateRectChanged read as the UI being hidden.
        getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        setOverlayVisible(false);
    }

    /**
     * Only the pager pages currently attached are faded; pages created later take their caption
     * alpha in instantiateItem.
     */
    private void setOverlayVisible(boolean visible)
    {
        // show or hide caption overlays
        for (int i = 0; i < viewPager.getChildCount(); i++)
        {
            View caption = viewPager.getChildAt(i).findViewById(R.id.caption);

            if (caption != null)
            {
                fadeView(caption, visible, false);
            }
        }

        View abGradientOverlay = getView().findViewById(R.id.ab_gradient);

        if (abGradientOverlay != null)
        {
            fadeView(abGradientOverlay, visible, false);
        }
    }

    @Override
    public void onContentChanged()
    {
        super.onContentChanged();
        // Every content change rebuilds the share intent for the page now shown.
        shareAsset();
    }

    @Override
    public String getTitle()
    {
        // When the action bar is missing the previous title is returned, which is null before the
        // first successful call.
        ActionBar bar = ((BaseActionBarActivity)getActivity()).getSupportActionBar();
        if (bar != null)
        {
            String newTitle;
            if (viewFlipper != null && viewFlipper.getDisplayedChild() == 1)
            {
                // In the pager the title is the 1-based page and the page count, e.g. current item
                // 2 of 10 pages gives the arguments 3 and 10; Locale.UK fixes the number format.
                newTitle = String.format(Locale.UK, getString(R.string.pgl_count), viewPager
                        .getCurrentItem() + 1, viewPager.getAdapter().getCount());
                bar.a(R.drawable.ic_action_tiles_small);
                bar.b(true);
            }
            else
            {
                newTitle = getParentFragment().getArguments().getString("title");
                bar.b(false);
            }
           actionBarTitle = newTitle;
        }
        return actionBarTitle;
    }

    public boolean handleBackPressed()
    {
        // Returns whether the press was handled here. The UI and overlays are shown before
        // deciding; the press is consumed only when the pager is showing in a gallery that was
        // opened without a position, which then goes back to the grid.
        boolean consumed;
        if (transitioning)
        {
            // Ignore back button press while performing a "close" transition.
            consumed = true;
        }
        else
        {
            setOverlayVisible(true);
            showUi();
            // when a single image was opened directly, the back press is not consumed here
            if (viewFlipper.getDisplayedChild() == 1
                    && getArguments().getInt(EXTRA_POSITION, -1) == -1)
            {
                showGridView(true);
                consumed = true;
            }
            else
            {
                consumed = false;
            }
        }
        return consumed;
    }

    @Override
    public Loader<ItemLoader.ItemLoaderResults> onCreateLoader(int id, Bundle args)
    {
        // The arguments are Bundle.EMPTY on the first load and carry the full_refresh flag when
        // restarted from onRefresh.
        return new ItemLoader(getActivity(), args, assetUrl);
    }

    @Override
    public void onLoadFinished(Loader<ItemLoader.ItemLoaderResults> loader, ItemLoader.ItemLoaderResults data)
    {
        // On success the item is stored, tracked and its gallery images become the data of both
        // adapters; any exception in this path shows the load error.
        if (null != data && null != data.results)
        {
            try
            {
                item = data.results;
                if (fromPush)
                {
                    CommonManager.get().getAnalyticsManager().setReferringAction("from-push-ex-app");
                }
                trackItem(item);

                List<ItemImage> relatedAssets = item.getPictureGalleryImages();

                // Copies the list into the array that both adapters read.
                itemImages = relatedAssets.toArray(new ItemImage[relatedAssets.size()]);
                getView().findViewById(R.id.loading).setVisibility(View.GONE);
                storyHeadline = item.getName();

                refreshAdapters();

                // The share intent is only published while the fragment is visible to the user.
                if (getUserVisibleHint())
                {
                    shareAsset();
                }

                setContentViewId(R.id.picture_gallery_content);

            }
            catch (Exception ex)
            {
                BBCLog.e(TAG, "Failure loading gallery", ex);
                showError(R.string.pgl_fail);
            }
        }
        else if (null != data && null != data.error)
        {
            BBCLog.e(TAG, "Failure loading gallery", data.error);
            // A failed reload leaves an already shown gallery in place; the error is shown only
            // when no item exists.
            if (item == null)
            {
                showError(R.string.pgl_fail);
            }
        }
        // Runs on every outcome, including a null result.
        hideProgress();
    }

    @Override
    public void onLoaderReset(Loader<ItemLoader.ItemLoaderResults> loader)
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Tracking runs on resume and on every visibility change, with item possibly still null.
        trackItem(item);
    }

    private int getItemImageCount()
    {
        return itemImages != null ? itemImages.length : 0;
    }

    /**
     * Returns null when nothing is loaded; an index outside the array throws.
     */
    private Object getImageAt(int position)
    {
        return itemImages != null ? itemImages[position] : null;
    }

    private void refreshAdapters()
    {
        pagerAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    private void updateGridScrollState()
    {
        // Positive when recent scrolling has moved mostly toward larger offsets.
        final boolean newScroll = scrollFilter.getAverage() > 0;
        ((PictureGalleryGridFragment)getParentFragment()).setContentScrolled(newScroll);
    }

    /**
     * Shares the text headline - url; while the pager is shown the 1-based page is appended, so
     * the first page adds #1. Nothing is published before an item has loaded.
     */
    private void shareAsset()
    {
        if (item != null)
        {
            Intent share = new Intent();
            share.setType("text/plain");
            share.setAction(Intent.ACTION_SEND);
            String assetUri = item.getShareUrl();
            if (viewFlipper.getDisplayedChild() > 0)
            {
                int index = viewPager.getCurrentItem() + 1;
                assetUri += "#" + index;
            }
            share.putExtra(Intent.EXTRA_TEXT, storyHeadline + " - " + assetUri);
            ((PictureGalleryGridFragment)getParentFragment()).setShareIntent(share);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        trackItem(item);
    }

    /**
     * The first columnCount positions are spacer cells of action bar height so the thumbnails
     * start below the bar; every later position maps to an image. With 3 columns, positions 0 to 2
     * are spacers with id -1 and position 3 is image 0 with id 0.
     */
    private final BaseAdapter gridAdapter = new BaseAdapter()
    {
        @Override
        public int getCount()
        {
            return getItemImageCount() + columnCount;
        }

        @Override
        public Object getItem(int position)
        {
            final Object value;
            if (position < columnCount)
            {
                value = null;
            }
            else
            {
                int index = position - columnCount;
                value = getImageAt(index);
            }
            return value;
        }

        @Override
        public long getItemId(int position)
        {
            return position < columnCount ? -1 : (position - columnCount);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            FragmentActivity activity = getActivity();
            Object item = getItem(position);
            View view;

            if (item == null)
            {
                // Spacer height is the theme's actionBarSize attribute; the TypedArray has to be
                // recycled after reading it.
                final Resources.Theme theme = activity.getTheme();
                final TypedArray styledAttributes = theme.obtainStyledAttributes(new int[] {
                        android.R.attr.actionBarSize,
                });
                int actionBarSize = (int)styledAttributes.getDimension(0, 0);
                styledAttributes.recycle();

                view = new View(activity);
                view.setLayoutParams(new AbsListView.LayoutParams(1, actionBarSize));
            }
            else
            {
                // Only image cells are recycled; a spacer is built anew each time.
                SquareImageView imageView =
                        (convertView instanceof SquareImageView ? (SquareImageView)convertView :
                                null);
                if (imageView == null)
                {
                    imageView = new SquareImageView();
                }
                if (item instanceof String)
                {
                    imageView.setImageUrl((String)item);
                }
                else
                {
                    ItemImage imageItem = (ItemImage)item;
                    imageView.setItemImage(imageItem);
                    imageView.setContentDescription(getString(R.string.image) + " "
                            + imageItem.getAltText() + ", "
                            + getString(R.string.click_to_expand));
                }
                view = imageView;
            }
            return view;
        }
    };

    // scroll listeners
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    /**
     * Rebuilds an absolute scroll offset from the first visible cell. Above it lie one spacer row
     * and cell rows; e.g. with 3 columns and firstVisibleItem 6 the offset is the first child's
     * hidden part, plus the action bar height for the spacer row, plus one cell height.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount)
    {
        if (gridView.getChildCount() > 0)
        {
            View firstChild = gridView.getChildAt(0);
            int scrollY = -firstChild.getTop();
            int firstVisibleRow = firstVisibleItem / columnCount;
            if (firstVisibleRow > 0)
            {
                scrollY += ((BaseActionBarActivity)getActivity()).getSupportActionBar().getHeight();
                --firstVisibleRow;
            }
            scrollY += firstChild.getHeight() * firstVisibleRow;
            // Nothing changes when the offset is the same as before.
            final int offsetDelta = scrollY - lastScrollY;
            if (offsetDelta != 0)
            {
                lastScrollY = scrollY;
                // With a factor of 200 px, a 50 px scroll adds 0.25 to the fraction before
                // clamping.
                titleOffsetFraction += (offsetDelta / scrollDistanceFactor);
                if (titleOffsetFraction < 0)
                {
                    titleOffsetFraction = 0;
                }
                if (titleOffsetFraction > 1)
                    titleOffsetFraction = 1;

                // Scrolling up counts more than scrolling down
                int fadeRate = offsetDelta < 0 ? (int)(offsetDelta * 2.5f)
                        : offsetDelta;
                // A delta of -10 px gives a fade rate of -25, so reversing direction pulls the
                // fraction and the average back 2.5 times as fast.
                overlayFraction += fadeRate / scrollDistanceFactor;
                if (overlayFraction < 0)
                {
                    overlayFraction = 0;
                }
                if (overlayFraction > 1)
                {
                    overlayFraction = 1;
                }

                scrollFilter.addSample(fadeRate);
                updateGridScrollState();

                // Move the titles
                int titleHeight = titleView.getHeight();
                int subTitleHeight = subtitleView.getHeight();
                // At full offset the titles move down by half their combined height and become
                // transparent; heights of 60 and 40 give a 50 px shift.
                int titlePadding = (titleHeight + subTitleHeight) / 2;
                float parallaxHeight = titleOffsetFraction * titlePadding;
                titleContainer.setTranslationY(parallaxHeight);
                titleContainer.setAlpha(1 - titleOffsetFraction);
            }
        }
    }

    /**
     * Grid that confines drawing done after its children to the area below insetTop: dispatchDraw
     * translates and scales the canvas after the children are drawn, and draw restores the matrix
     * afterwards. With height 1000 and insetTop 100 that drawing is shifted 100 px and scaled to
     * 0.9.
     */
    public static class GridViewWithInsetScrollbar extends GridView
    {

        private int insetTop;

        @Override
        public void draw(Canvas canvas)
        {
            int count = canvas.save(Canvas.MATRIX_SAVE_FLAG);
            super.draw(canvas);
            canvas.restoreToCount(count);
        }

        @Override
        protected void dispatchDraw(Canvas canvas)
        {
            super.dispatchDraw(canvas);
            canvas.translate(0, insetTop);
            canvas.scale(1f, ((float)getHeight() - insetTop) / getHeight());
        }

        protected GridViewWithInsetScrollbar()
        {
            super(null);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Rebuilds the share intent so its page suffix matches the selected page.
        onContentChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // The pager settles after a swipe is released, which is reported as a swipe action.
        if (state == ViewPager.SCROLL_STATE_SETTLING)
        {
            // View Pager Swipe
            CommonManager.get().getAnalyticsManager().sendSwipeAction("gallery");
        }
    }

    /**
     * Called by the photo views as they draw; while the UI is shown the parent is told the content
     * is scrolled when the image's top sits above the bottom of the action bar.
     */
    @Override
    public void onTranslateRectChanged(RectF translateRect)
    {
        if (getView().getSystemUiVisibility() == 0)
        {
            PictureGalleryGridFragment gridFragment = ((PictureGalleryGridFragment) getParentFragment());
            gridFragment.setContentScrolled(translateRect.top < ((BaseActionBarActivity)gridFragment.getActivity()).getSupportActionBar().getHeight());
        }
    }

    /**
     * Drops the current item so a failed reload shows the error, sends the drag event only when an
     * item was showing, and restarts loader 0 with a full-refresh flag; progress stays until the
     * result arrives.
     */
    @Override
    public void onRefresh()
    {
        super.onRefresh();
        if (item != null)
        {
            // Send the drag to refresh analytics event.
            CommonManager.get().getAnalyticsManager().sendDragAction();
        }
        item = null;
        Bundle b = new Bundle();
        b.putBoolean("full_refresh", true);
        getLoaderManager().restartLoader(0, b, this);
        showProgress();
    }

    @Override
    public boolean shouldAllowPageChange(int currentPage)
    {
        return true;
    }

    /**
     * Thumbnail sized to one grid column. A 1080 px grid with no padding, 3 columns and 8 px
     * spacing gives (1080 - 16) / 3 = 354 px on each side.
     */
    private class SquareImageView extends BBCNewsImageView
    {
        public SquareImageView()
        {
            super(PictureGalleryFragment.this.getActivity());
            setScaleType(ScaleType.CENTER_CROP);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Compute the width based on the size of the GridView
            int width = gridView.getMeasuredWidth();
            // subtract left and right padding to get actual drawing width
            width -= gridView.getPaddingLeft() + gridView.getPaddingRight();
            // remove spacing as well
            width -= (columnCount - 1)
                    * gridView.getResources().getDimensionPixelSize(
                            R.dimen.photo_gallery_grid_item_spacing);
            // divide amount left by number of columns to get size of each one
            width /= columnCount;
            setMeasuredDimension(width, width);
            setImageWidth(width);
        }

        @Override
        public void addFocusables(ArrayList<View> views, int direction, int focusableMode)
        {
            super.addFocusables(views, direction, focusableMode);
            // use this view itself for focus
            views.add(this);
        }
    }

    /**
     * Moving average over a ring buffer with a running sum; slots not yet written count as zero,
     * so 32 and 16 in a 16-slot filter average to 48 / 16 = 3 with integer division. numSamples
     * must be positive, since zero would divide by zero.
     */
    public static class SampleFilter
    {
        final int[] samples;

        int writeIndex;

        int sum;

        public SampleFilter(int numSamples)
        {
            samples = new int[numSamples];
        }

        public int addSample(int sample)
        {
            // Removing the value about to be overwritten keeps sum equal to the total of the
            // buffer.
            sum -= samples[writeIndex];
            sum += sample;
            samples[writeIndex] = sample;

            writeIndex = (writeIndex + 1) % samples.length;
            return sum / samples.length;
        }

        public int getAverage()
        {
            return sum / samples.length;
        }
    }

    /**
     * One page per image, inflated on demand; the page view itself is the key object, so
     * isViewFromObject compares identity.
     */
    private final PagerAdapter pagerAdapter = new PagerAdapter()
    {
        @Override
        public int getCount()
        {
            return getItemImageCount();
        }

        public Object getItemAt(int position)
        {
            return getImageAt(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            Object item = getItemAt(position);
            String url = null;
            String caption = null;
            String credit = null;
            boolean needsTransform = true;
            if (item instanceof String)
            {
                url = (String)item;
            }
            else if (item instanceof ItemImage)
            {
                ItemImage ai = (ItemImage)item;
                // Without a full URL the image id is loaded with a transform; with one, the full
                // URL is loaded untransformed.
                if (ai.getFullUrl() == null)
                {
                    url = ai.getId();
                }
                else
                {
                    url = ai.getFullUrl();
                    needsTransform = false;
                }
                caption = ai.getCaption();
                credit = ai.getCopyrightHolder();
            }
            LayoutInflater mInflater = LayoutInflater.from(container.getContext());
            View galleryView = mInflater.inflate(R.layout.layout_gallery_view, container, false);
            TextView captionView = (TextView)galleryView.findViewById(R.id.caption);
            PhotoView imageView = (PhotoView)galleryView.findViewById(R.id.imagev);
            imageView.loadImage(url, needsTransform);
            imageView.setZoomEnabled(true);
            imageView.setOnDrawCallback(PictureGalleryFragment.this);

            // set the text to the caption
            if (caption != null)
            {
                captionView.setText(caption);
            }
            else
            {
                captionView.setVisibility(View.GONE);
            }

            // if the ui is hidden, hide the caption straight away
            if (getView().getSystemUiVisibility() != 0)
            {
                // Pages created while the UI is hidden start with their caption already invisible.
                fadeView(captionView, false, true);
            }

            // update ref tag to allow views to be found later on.
            galleryView.setTag(url);
            container.addView(galleryView);

            if(InArticleViewManager.hasText(credit))
            {
                imageView.setCopyrightText(credit);
            }

            imageView.setOnClickListener(v -> onImageTapped(v));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // Transition names exist only from Lollipop on.
                imageView.setTransitionName(url);
            }

            return galleryView;
        }

        // Toggles between the shown and low-profile UI; taps after the fragment's view is gone are
        // ignored.
        void onImageTapped(View v)
        {
            if (getView() != null)
            {
                boolean show = getView().getSystemUiVisibility() == 0;
                if (show)
                {
                    hideUi();
                }
                else
                {
                    showUi();
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view)
        {
            container.removeView((View)view);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object view)
        {
            // Runs when the pager sets its current page; the scroll state is resent and the page's
            // photo is redrawn.
            updateGridScrollState();
            if (view != null)
            {
                PhotoView imageView = (PhotoView)((View)view).findViewById(R.id.imagev);
                imageView.invalidate();
            }
        }
    };
}
