/*
 * Base fragment for one ad page in the newstream, which shows the ad stored at a given index. It
 * receives the index through its arguments and gets an ad provider injected on attach, then looks
 * the ad up by index each time it needs it. When its view is created it puts an ad header with a
 * "learn more" control into the parent item fragment's progress container and hides that parent's
 * video-starting view. Subclasses supply the layout and their own reaction to a tap. The index is
 * kept in saved state so a recreated fragment shows the same ad, and an impression is recorded
 * each time the page becomes visible.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.fragments.FragmentInjectorDelegate;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.newstream.items.ContentQuery;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsProvider;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemAnalytics;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemFragment;

import javax.inject.Inject;

public abstract class AdFragment extends ListenableFragment implements ContentQuery, NewstreamAnalyticsProvider
{
    private static final String TAG = AdFragment.class.getSimpleName();

    /**
     * Calls injectAdFragment with this fragment; it is triggered from onAttach, so adProvider is
     * set before onCreate and any later getAd call.
     */
    private final FragmentInjectorDelegate injectorDelegate = new FragmentInjectorDelegate()
    {
        @Override
        public void inject(final ApplicationInjector injector)
        {
            injector.injectAdFragment(AdFragment.this);
        }
    };

    /**
     * The same key is used in the arguments bundle and in saved state, so readAdIndex can read the
     * index from either source.
     */
    private static final String indexKey = TAG + ".BUNDLE_KEY_INDEX";

    @Inject
    NewstreamAdProvider adProvider;

    /**
     * Position passed to adProvider.getAd; first read from the arguments in onCreate, then read
     * again in onViewCreated, where saved state takes priority.
     */
    private int adIndex;

    /**
     * Inflated in onCreateView but attached to the parent fragment's progress container rather
     * than returned as this fragment's view.
     */
    private View headerView;

    static Bundle createArguments(final int index)
    {
        Bundle bundle = new Bundle();
        bundle.putInt(indexKey, index);
        return bundle;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        injectorDelegate.inject(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Expects arguments built by createArguments; if no arguments were set, getArguments
        // returns null and this line throws a NullPointerException.
        adIndex = arguments.getInt(indexKey);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching (false) because onViewCreated adds it to a different
        // container, the parent's progress container.
        headerView = inflater.inflate(R.layout.layout_newstream_ad_header, container, false);
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the parent fragment to be a NewstreamItemFragment; any other parent
        // throws ClassCastException.
        final NewstreamItemFragment fragment = getNewstreamFragment();
        fragment.onVideoStarting().setVisibility(View.GONE);

        FrameLayout newstreamProgressContainer = fragment.getProgressContainer();
        newstreamProgressContainer.addView(headerView);
        headerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        fragment.getProgressBar().setBackgroundResource(R.drawable.teaser_toolbar_background_gradient_alpha_60);

        // Prefers saved state over arguments, so a restored fragment keeps the index it wrote in
        // onSaveInstanceState.
        adIndex = readAdIndex(savedInstanceState);
        // The ad is captured once here, and the click listener uses that captured value; if the
        // provider has no ad for this index, clicks do nothing.
        final NewstreamAd newstreamAd = getAd();

        headerView.findViewById(R.id.learn_more).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (newstreamAd != null)
                {
                    onLearnMoreClicked(newstreamAd, view);
                }
            }
        });
    }

    @LayoutRes
    abstract int getLayoutId();

    abstract void onAdTapped();

    void onLearnMoreClicked(NewstreamAd ad, View view)
    {
        // Reports the click to the ad first, then runs the subclass hook; VideoAdFragment uses the
        // hook to pause playback.
        ad.performClick();
        onAdTapped();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(indexKey, adIndex);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            // Runs on every change to visible, so an ad that is shown, hidden and shown again
            // records more than one impression.
            NewstreamAd ad = getAd();
            if (ad != null)
            {
                ad.recordImpression();
            }
        }
    }

    @Nullable
    @Override
    public NewstreamItemAnalytics getItemAnalytics()
    {
        return null;
    }

    private int readAdIndex(Bundle savedInstance)
    {
        return savedInstance == null ? getArguments().getInt(indexKey) : savedInstance.getInt(indexKey);
    }

    private NewstreamItemFragment getNewstreamFragment()
    {
        return (NewstreamItemFragment) getParentFragment();
    }

    NewstreamAd getAd()
    {
        return adProvider.getAd(adIndex);
    }

    @Override
    public boolean matchesItem(NewstreamItem item)
    {
        // Ad pages never match content items; they are identified only through matchesAd.
        return false;
    }

    @Override
    public boolean matchesAd(NewstreamAd ad)
    {
        // Compares by reference against the provider's current ad at this index, not by equals.
        return getAd() == ad;
    }
}
