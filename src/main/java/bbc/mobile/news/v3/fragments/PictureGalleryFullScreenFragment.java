/*
 * Shows a swipeable full-screen gallery of the ItemImage entries passed in the fragment arguments,
 * with one inflated page per image and an activity title that follows the current page.
 * onViewCreated copies the serialized array into images, takes the start position from saved state
 * or the arguments, and attaches the inner adapter. Each page asks EndpointProvider whether the
 * ICHEF endpoint is available, on the image-priority scheduler, and loads its picture on the main
 * thread only if the answer is true. Tapping an image flips the shared captionsVisible flag, which
 * fades the toolbar and the attached captions and is read again when later pages are inflated.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.util.ActionBarUtils;
import bbc.mobile.news.v3.view.PhotoView;

import java.util.Arrays;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class PictureGalleryFullScreenFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Filled by field injection and queried once per page before that page's image is loaded.
     */
    @Inject
    EndpointProvider endpointProvider;
    @Inject
    ImageIdTransformer imageIdTransformer;
    ViewPager viewPager;
    /**
     * Null until onViewCreated copies the arguments into it; the adapter indexes it directly, so
     * it has to be set before the adapter is attached.
     */
    ItemImage[] images;
    /**
     * Shared by every page and by the toolbar; it starts true, so the first pages show their
     * captions.
     */
    boolean captionsVisible = true;

    /**
     * Each page's View is its own key object. That is why isViewFromObject compares by identity
     * and destroyItem removes the key as a View.
     */
    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        
        @Override
        public int getCount() {
            return images.length;
        }

        ItemImage getItem(int position) {
            return images[position];
        }

        // Anything that is not an ItemImage with a full URL is loaded by image id
        private boolean isFullUrlMissing(Object item) {
            // An ItemImage without a full URL, and any object that is not an ItemImage, gives
            // true, which tells loadImage to treat the url as an image id; an ItemImage with a
            // full URL gives false.
            return item instanceof ItemImage ? ((ItemImage) item).getFullUrl() == null : true;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Object item = getItem(position);

            String url = null;
            String caption = null;
            String copyright = null;

            if (item instanceof String) {
                url = (String) item;
            }
            else if (item instanceof ItemImage) {
                ItemImage asset = (ItemImage) item;
                // Falls back to the image id when there is no full URL; isFullUrlMissing later
                // tells the loader which of the two it received.
                url = asset.getFullUrl() == null ? asset.getId() : asset.getFullUrl();
                caption = asset.getCaption();
                copyright = asset.getCopyrightHolder();
            }

            View v = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_gallery_view, container, false);

            TextView captionView = (TextView) v.findViewById(R.id.caption);

            final PhotoView image = (PhotoView) v.findViewById(R.id.imagev);
            final String finalUrl = url;
            // The availability check runs on the images priority scheduler and its result is
            // delivered on the main thread, so loadImageWhenAvailable can touch the view; an error
            // only logs a warning and the page stays without a picture.
            endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.ICHEF)
                    .subscribeOn(PriorityExecutorScheduler.getScheduler(Priority.IMAGES))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isAvailable -> loadImageWhenAvailable(image, finalUrl, item, isAvailable),
                            throwable -> BBCLog.w(TAG, "Could not retrieve ImageChef endpoint.  Error is: " + throwable.getMessage()));
            image.setZoomable(true);
            if (caption != null) {
                captionView.setText(caption);
            }
            // Pages created while captions are hidden start transparent, because toggleCaptions
            // only reaches pages that were already attached when it ran.
            if (!captionsVisible) {
                captionView.setAlpha(0);
            }

            v.setTag(finalUrl);
            container.addView(v);

            if (InArticleViewManager.isValidCopyright(copyright)) {
                image.setCopyrightText(copyright);
            }

            // Every page's image toggles captions for the whole gallery, not only its own caption.
            image.setOnClickListener(imageView -> toggleCaptions(imageView));

            return v;
        }

        // A false result leaves the page without a loaded image.
        void loadImageWhenAvailable(PhotoView image, String url, Object item, Boolean isAvailable) {
            if (isAvailable) {
                image.loadImage(imageIdTransformer, url, isFullUrlMissing(item));
            }
        }
        // Walks only the pages the ViewPager currently holds as children and skips any child
        // without a caption view; pages added later read captionsVisible in instantiateItem
        // instead.
        void toggleCaptions(View view) {
            captionsVisible = !captionsVisible;
            updateToolbarVisibility();
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                final TextView childTextView = (TextView) viewPager.getChildAt(i).findViewById(R.id.caption);
                if (childTextView != null)
                    updateCaptionVisibility(childTextView);
            }
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The key is the View returned by instantiateItem, so removing it as a View takes the
            // page out of the pager.
            container.removeView((View) object);

        }

    };

    /**
     * Stores the images under "assets" and the start index under "position"; onViewCreated reads
     * both keys back.
     */
    public static PictureGalleryFullScreenFragment newInstance(final ItemImage[] images, final int initialPosition){
        final PictureGalleryFullScreenFragment frag = new PictureGalleryFullScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("assets", images);
        bundle.putInt("position", initialPosition);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void injectDependencies(ApplicationInjector applicationInjector) {
        applicationInjector.injectPictureGalleryFullScreenFragment(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.picture_gallery_full_screen_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The value is read as Object[] and copied into a fresh ItemImage[] with Arrays.copyOf,
        // which throws ArrayStoreException if any element is not an ItemImage.
        final Object[] obj = (Object[]) getArguments().getSerializable("assets");

        if (obj !=null ){
            images = Arrays.copyOf(obj, obj.length, ItemImage[].class);
        }
        final int position;
        // On first creation the start index comes from the arguments; after recreation the saved
        // position is used, with 0 when none was saved.
        if (savedInstanceState == null) {
            position = getArguments().getInt("position");
        } else {
            position = savedInstanceState.getInt("position", 0);
        }
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The adapter is set before setCurrentItem because ViewPager ignores a current-item
        // request while it has no adapter.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        // The listener is added after the initial jump, so that jump fires no onPageSelected, and
        // the title is set explicitly below.
        viewPager.addOnPageChangeListener(this);

        // The title is refreshed in onPageSelected on each page change.
        getActivity().setTitle(getTitle());
    }
    /**
     * Does nothing unless the host activity is a ToolbarProvider; captions still toggle in that
     * case.
     */
    final void updateToolbarVisibility() {
        if (getActivity() instanceof ToolbarProvider) {
            final Toolbar toolbar = ((ToolbarProvider) getActivity()).getToolbar();
            if (captionsVisible)
                ActionBarUtils.fadeIn(toolbar);
            else
                ActionBarUtils.fadeOut(toolbar);
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // viewPager is null if the view was never created; then no position is saved and
        // recreation starts at 0.
        if (viewPager != null)
            outState.putInt("position", viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        getActivity().setTitle(getTitle());

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public String getTitle() {
        // With 5 images and the pager on index 1, this formats pgl_count with 2 and 5; Locale.UK
        // fixes how the numbers are written whatever the device locale is.
        return String.format(Locale.UK, getString(R.string.pgl_count), viewPager.getCurrentItem() + 1, viewPager.getAdapter().getCount());
    }

    private void updateCaptionVisibility(TextView captionView) {
        if (captionsVisible)
            ActionBarUtils.fadeIn(captionView);
        else
            ActionBarUtils.fadeOut(captionView);
    }
}
