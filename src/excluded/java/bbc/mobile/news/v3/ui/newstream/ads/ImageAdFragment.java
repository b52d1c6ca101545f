/*
 * Shows one image ad as a page inside a NewstreamItemFragment parent, choosing the ad by an index
 * passed in arguments. On view creation it borrows the parent's views: it hides the parent
 * toolbar, adds its own header to the parent's progress container, shows the right-hand progress
 * node and gives the progress bar a gradient. onDestroyView removes the header and shows the
 * toolbar again. The image comes from the ad's cached bitmap or is loaded with Picasso, and the
 * header's learn-more button calls the ad's performClick. As a page transformer it moves the
 * progress node sideways with the page.
 */
package bbc.mobile.news.v3.ui.newstream.ads;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.app.newstream.NewstreamImageAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;
import bbc.mobile.news.v3.ui.newstream.ContentQuery;
import bbc.mobile.news.v3.ui.newstream.HandleBackPress;
import bbc.mobile.news.v3.ui.newstream.NewstreamAnalyticsProvider;
import bbc.mobile.news.v3.ui.newstream.NewstreamItemAnalytics;
import bbc.mobile.news.v3.ui.newstream.NewstreamItemFragment;

import com.squareup.picasso.Picasso;

public class ImageAdFragment extends ListenableFragment implements ViewPager.PageTransformer, ContentQuery, HandleBackPress, NewstreamAnalyticsProvider {
    private static final String logTag = ImageAdFragment.class.getSimpleName();
    /**
     * Prefixed with the class's simple name; the same key is used for both the arguments bundle
     * and saved state.
     */
    private static final String indexBundleKey = logTag + ".BUNDLE_KEY_INDEX";

    /**
     * Stores only the index, so the fragment is built later when createFragment is called;
     * getTitle returns null.
     */
    public static class ImageAdFragmentFactory implements FragmentFactory {
        private final int index;

        public ImageAdFragmentFactory(int index) {
            this.index = index;
        }

        @NonNull
        @Override
        public Fragment createFragment() {
            return newInstance(index);
        }

        @Override
        public String getTitle() {
            return null;
        }
    }

    /**
     * Private, so the factory is the only shown way to create the fragment with its index
     * argument.
     */
    private static ImageAdFragment newInstance(int index) {
        Bundle b = new Bundle();
        b.putInt(indexBundleKey, index);
        ImageAdFragment imageAdFragment = new ImageAdFragment();
        imageAdFragment.setArguments(b);
        return imageAdFragment;
    }

    private View headerView;
    private View newstreamContentView;
    private int index;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Set from arguments here; onViewCreated sets it again through getIndex, which prefers
        // saved state.
        index = b.getInt(indexBundleKey);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent so it stays unattached; onViewCreated adds it to the parent
        // fragment's progress container.
        headerView = inflater.inflate(R.layout.layout_newstream_ad_header, null, false);

        return inflater.inflate(R.layout.newstream_ad_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the parent fragment to be a NewstreamItemFragment; any other parent
        // throws ClassCastException here and in onDestroyView.
        NewstreamItemFragment fragment = getNewstreamFragment();

        newstreamContentView = fragment.getRightHandProgressNode();
        newstreamContentView.setVisibility(View.VISIBLE);

        // Hide the toolbar and show the header layout
        fragment.getToolbar().setVisibility(View.GONE);
        FrameLayout newstreamProgressContainer = fragment.getProgressContainer();
        newstreamProgressContainer.addView(headerView);
        // Layout params are set after addView, so the header fills the container with MATCH_PARENT
        // in both directions.
        headerView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // Give the progress bar a translucent gradient background
        fragment.getProgressBar().setBackgroundResource(R.drawable.teaser_toolbar_background_gradient_alpha_60);

        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);

        // Restore the ad index from saved state or arguments
        index = getIndex(savedInstanceState);
        NewstreamAd newstreamAd = getAd();
        // getAd returns null when the parent has no ad provider; instanceof is false for null, so
        // no image is loaded and learn-more gets no click listener.
        if (newstreamAd instanceof NewstreamImageAd) {
            final NewstreamImageAd newstreamImageAd = (NewstreamImageAd) newstreamAd;
            if (newstreamAd.isCached()) {
                imageView.setImageBitmap(newstreamImageAd.getBitmap());
            } else {
                Picasso.with(getContext()).load(newstreamImageAd.getImageUrl()).into(imageView);
            }

            headerView.findViewById(R.id.learn_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newstreamImageAd.performClick();
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current index so a recreated fragment shows the same ad.
        outState.putInt(indexBundleKey, index);
    }

    @Override
    public void onDestroyView() {
        NewstreamItemFragment fragment = getNewstreamFragment();
        // Undoes the header and toolbar changes made in onViewCreated, before the superclass tears
        // the view down.
        fragment.getProgressContainer().removeView(headerView);
        fragment.getToolbar().setVisibility(View.VISIBLE);
        super.onDestroyView();
    }

    @Override
    public boolean handleBackPress() {
        // Returns true in every case, whatever the caller takes that value to mean.
        return true;
    }

    @Override
    public void transformPage(View page, float position) {
        // The offset is page width times position; on a 1080px page at position -0.5 the progress
        // node moves 540px left, in step with the page.
        if (position < 0) {
            newstreamContentView.setTranslationX(page.getWidth() * position);
        } else if (position >= 0) {
            newstreamContentView.setTranslationX(page.getWidth() * position);
        }
    }


    @Override
    public boolean matchesItem(NewstreamItem newstreamItem) {
        // Never matches a stream item, so only matchesAd can identify this fragment.
        return false;
    }

    @Override
    public boolean matchesAd(NewstreamAd newstreamAd) {
        // Reference comparison, so only the exact ad object at this index matches, not an equal
        // copy.
        return getAd() == newstreamAd;
    }

    @Nullable
    @Override
    public NewstreamItemAnalytics getItemAnalytics() {
        return null;
    }

    /**
     * Saved state wins over arguments when present.
     */
    private int getIndex(Bundle savedInstanceState) {
        return savedInstanceState == null
                ? getArguments().getInt(indexBundleKey)
                : savedInstanceState.getInt(indexBundleKey);
    }

    private NewstreamItemFragment getNewstreamFragment() {
        return (NewstreamItemFragment) getParentFragment();
    }

    private NewstreamAd getAd() {
        NewstreamAdProvider adProvider = getNewstreamFragment().getAdProvider();
        // Returns null when the parent has no ad provider; otherwise the lookup by index is left
        // to the provider.
        return adProvider != null ? adProvider.getAd(index) : null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // An impression is recorded every time the page becomes visible, so swiping back to it
        // records another one.
        if (isVisibleToUser) {
            NewstreamAd ad = getAd();
            if (ad != null) {
                ad.recordImpression();
            }
        }
    }
}
