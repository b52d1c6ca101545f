/*
 * Hosts the list of followed news ordered by time in a RecyclerView. Tablets use a two-column
 * staggered grid with CentralTreeDecoration; phones use a custom layout manager with an item
 * animator. onCreate builds the adapter and onViewCreated attaches it. A change in followed items,
 * a refresh or a compact-mode event resets the adapter to its loading state. Advert slot positions
 * are copied from provider settings into static adapter fields before the advert helper
 * initialises adverts. Lifecycle and visibility calls are forwarded to both the stats delegate and
 * the advert helper, and the listeners registered in onViewCreated are removed in onDestroyView.
 */
package bbc.mobile.news.v3.fragments.mynews.time;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ads.AdCallback;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.managers.FollowersChangedListener;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.BaseStatsDelegate;
import bbc.mobile.news.v3.fragments.RecyclerViewFragment;
import bbc.mobile.news.v3.fragments.StatsDelegate;
import bbc.mobile.news.v3.fragments.mynews.MyNewsItemCollection;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsByTimeAdapter;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.util.MyNewsByTimePhoneLayoutManager;
import bbc.mobile.news.v3.util.MyNewsItemAnimator;

import java.util.List;

import javax.inject.Inject;

public class MyNewsByTimeFragment extends RecyclerViewFragment implements AdCallback, FollowersChangedListener, MyNewsByTimeAdapter.MyNewsByTimeAdapterCallback {

    private static final String TAG = MyNewsByTimeFragment.class.getSimpleName();

    private MyNewsByTimeAdapter adapter;
    @Inject
    FollowedItemManager followedItemManager;
    @Inject
    AnalyticsManager analyticsManager;
    /**
     * Handed to the advert helper each time adverts are initialised; onCreate creates it as an
     * empty MyNewsItemCollection.
     */
    private ItemContent itemCollection;
    private RecyclerView.OnScrollListener scrollListener;
    @Inject
    PageableProvider pageableProvider;
    @Inject
    AdvertStatusProvider advertStatusProvider;
    @Inject
    AdvertConfigurationProvider advertConfigurationProvider;
    @Inject
    FragmentAdvertHelperInterface advertHelper;
    @Inject
    ImageManager imageManager;

    /**
     * Records page statistics under fixed page and section names; its analytics manager is only
     * set in injectDependencies.
     */
    private final StatsDelegate statsDelegate = new BaseStatsDelegate(this, "news.mynews.time.page", "my-news");

    public static MyNewsByTimeFragment newInstance() {
        return new MyNewsByTimeFragment();
    }

    @Override
    protected void injectDependencies(ApplicationInjector applicationInjector) {
        applicationInjector.injectMyNewsByTimeFragment(this);

        // The listener is built after injection because its image-pause helper reads imageManager
        // as soon as it is constructed.
        scrollListener = new RecyclerView.OnScrollListener() {

            private final BaseFragment.ImagePauseScrollListener imagePauseListener = new ImagePauseScrollListener(imageManager);

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                imagePauseListener.onScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Horizontal-only scroll events are ignored; any vertical movement is reported to
                // onContentScrolled.
                if (dy != 0) {
                    onContentScrolled();
                }
            }
        };
        statsDelegate.setAnalyticsManager(analyticsManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BBCLog.d(TAG, "OnCreate");
        super.onCreate(savedInstanceState);

        // The adapter gets one ItemActions built from the activity and the injected pageable
        // provider, and this fragment serves as its callback.
        adapter = new MyNewsByTimeAdapter(getActivity(),
                ActionCollection.Builder.create().add(new ItemActions(getActivity(), pageableProvider)).build(),
                advertHelper,
                followedItemManager,
                this);

        itemCollection = new MyNewsItemCollection();

        statsDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        statsDelegate.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Adverts are first initialised here with the view's inflater; refresh initialises them
        // again.
        initAdverts(inflater);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setPadding(0, 0, 0, 0);

        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(false);

        RecyclerView.LayoutManager layoutManager;

        // Only tablets get the central tree decoration; phones get the item animator instead.
        if (DeviceUtils.isTablet()) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(new CentralTreeDecoration(getActivity()));
        } else {
            layoutManager = new MyNewsByTimePhoneLayoutManager(getActivity());
            recyclerView.setItemAnimator(new MyNewsItemAnimator());
        }

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(scrollListener);

        // Use larger item caches for view types 3 and 2
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(3, 10);
        recycledViewPool.setMaxRecycledViews(2, 10);
        // Each of these two view types keeps up to 10 recycled views instead of the pool's default
        // of 5.
        recyclerView.setRecycledViewPool(recycledViewPool);

        // The event bus delivers onCompactModeChanged, and the follow manager calls
        // onFollowersChanged; onDestroyView undoes both registrations.
        EventBus.get().subscribe(this);
        CommonManager.get().getFollowManager().registerListener(this);

        // The list is shown only when at least one item is followed; with none, this call is
        // skipped.
        if (CommonManager.get().getFollowManager().getFollowed().size() != 0) {
            showContentView(R.id.recyclerview);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        statsDelegate.onResume();

        advertHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        statsDelegate.onPause();

        advertHelper.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        statsDelegate.setVisibleToUser(isVisibleToUser);

        // The advert helper hears about visibility only while a view exists, because this hint can
        // arrive when there is no view.
        if (!isViewDestroyed()) {
            advertHelper.onSetUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onFollowersChanged() {
        // Reacts only when something is still followed and the view exists; unfollowing everything
        // leaves the adapter unchanged.
        if (CommonManager.get().getFollowManager().getFollowed().size() != 0) {
            if (recyclerView != null) {
                adapter.resetToLoading();
                showContentView(R.id.recyclerview);
            }
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        statsDelegate.onRefresh(true);

        // refresh receives no inflater, so one is built from the themed context; initAdverts also
        // re-reads the ad positions.
        initAdverts(LayoutInflater.from(getThemedContext()));

        adapter.resetToLoading();

        showContentView(R.id.recyclerview);
    }

    /**
     * Lighter than refresh: it records a refresh and reloads the adapter, but it does not touch
     * adverts or switch the content view.
     */
    public void reset() {
        statsDelegate.onRefresh(true);

        adapter.resetToLoading();
    }

    @Override
    public boolean canScrollVertically(int i) {

        // With nothing followed it always reports that it can scroll, without asking the list.
        // Otherwise the RecyclerView answers, or the base class answers while there is no view.
        List<FollowModel> followed = CommonManager.get().getFollowManager().getFollowed();

        if (followed.size() == 0) {
            return true;
        }

        if (recyclerView != null) {
            return recyclerView.canScrollVertically(i);
        }

        return super.canScrollVertically(i);
    }

    @Override
    public void onAdRequestSucceeded() {
        // The adapter is null until onCreate runs, so an ad result that arrives earlier is
        // dropped.
        if (adapter != null) {
            adapter.notifyAdsLoaded();
        }
    }

    private void initAdverts(LayoutInflater inflater) {
        setAdPositions();
        advertHelper.initialiseAndHideAdverts(inflater, getUserVisibleHint(), itemCollection, this);
    }

    private void setAdPositions() {
        // Positions are set only when index ads are enabled and on phones. Otherwise the static
        // adapter positions keep their current values, and because the setters are static those
        // values are shared by every adapter.
        if (advertStatusProvider.getIndexAdsEnabled() && !DeviceUtils.isTablet()) {
            MyNewsByTimeAdapter.setBannerPosition(advertConfigurationProvider.getAdvertConfiguration().getAdsMyNewsByTimeBannerPosition(true));
            MyNewsByTimeAdapter.setMpuPosition(advertConfigurationProvider.getAdvertConfiguration().getAdsMyNewsByTimeMpuPosition(true));
        }
    }

    @Override
    public int getBannerPosition() {
        // Reports the list's height here and the list's bottom edge for the MPU, both in pixels.
        return recyclerView.getHeight();
    }

    @Override
    public int getMpuPosition() {
        return recyclerView.getBottom();
    }

    @Override
    public void scrollToTop() {
        // Scrolls only once both the view and its adapter exist.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);
        CommonManager.get().getFollowManager().unregisterListener(this);

        // Removes the CTA container from the content container, if both still exist, before the base
        // class tears the view down.
        if (getView() != null) {
            View v = getView().findViewById(R.id.cta_container);
            if (v != null && getContentContainer() != null) {
                getContentContainer().removeView(v);
            }
        }
        advertHelper.onDestroyView();
        super.onDestroyView();
    }

    @EventBus.EventMethod
    @Keep
    public void onCompactModeChanged(EventBus.CompactModeChangedEvent event) {
        // A compact-mode change re-reads the ad positions and reloads the list, but does not
        // re-initialise adverts.
        setAdPositions();
        reset();
    }
}
