/*
 * Hosts the topic-grouped My News list. Fields are injected at attach time, and onCreateView
 * builds the RecyclerView, adapter, grid layout and optional adverts. Each refresh path ends in
 * adapter.setFollowed with the follow manager's current list: follow changes, swipe-to-refresh,
 * the advert helper's callback, compact-mode events and resume. The follow listener and event-bus
 * subscription are held only between onResume and onPause, and page analytics go through
 * statsDelegate across the lifecycle.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.managers.FollowersChangedListener;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.fragments.BaseStatsDelegate;
import bbc.mobile.news.v3.fragments.FragmentInjectorDelegate;
import bbc.mobile.news.v3.fragments.StatsDelegate;
import bbc.mobile.news.v3.fragments.mynews.MyNewsItemCollection;
import bbc.mobile.news.v3.fragments.mynews.topic.model.AdPositionTransformer;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.adapters.common.decoration.InsetItemDecoration;
import bbc.mobile.news.v3.ui.adapters.common.decoration.PinLastItemToBottomItemDecoration;
import bbc.mobile.news.v3.ui.adapters.common.decoration.TintInvisibleViewDecoration;
import bbc.mobile.news.v3.ui.adapters.common.span.GridLayoutManagerSpanSizeLookup;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.device.yearclass.YearClass;

import javax.inject.Inject;
import javax.inject.Named;

public class MyNewsByTopicFragment extends Fragment {

    /**
     * The injected fields stay null until onAttach runs the injector, so code that runs earlier
     * cannot rely on them.
     */
    @Inject
    @Named(ItemFetcher.SINGLE)
    ItemFetcher<ItemContent> itemFetcher;

    @Inject
    PageableProvider pageableProvider;

    @Inject
    ImageManager imageManager;

    @Inject
    ImageResolver imageResolver;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    AdvertStatusProvider advertStatusProvider;

    @Inject
    AdvertConfigurationProvider advertConfigurationProvider;

    @Inject
    FragmentAdvertHelperInterface advertHelper;

    /**
     * Bound by ButterKnife in onCreateView and cleared again by unbind in onDestroyView.
     */
    @BindView(R.id.my_news_by_topic_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.my_new_by_topic_swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Unbinder unbinder;

    private MyNewsByTopicAdapter adapter;

    /**
     * Reports page views for analytics. Its analytics manager is only set once injection has run
     * in onAttach.
     */
    private final StatsDelegate statsDelegate = new BaseStatsDelegate(this, "news.mynews.topic.page", "my-news");

    private final FragmentInjectorDelegate injectorDelegate = new FragmentInjectorDelegate() {
        @Override
        public void inject(ApplicationInjector injector) {
            injector.injectMyNewsByTopicFragment(MyNewsByTopicFragment.this);
            // Set here because analyticsManager only has a value after the injection call just
            // above.
            statsDelegate.setAnalyticsManager(analyticsManager);
        }
    };

    /**
     * Kept in a field so that the same listener instance is registered in onResume and
     * unregistered in onPause.
     */
    private final FollowersChangedListener followersChangedListener = () -> refreshIfVisible();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        injectorDelegate.inject(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statsDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        statsDelegate.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_news_by_time, container, false);
        unbinder = ButterKnife.bind(this, root);

        // Set up recycler view
        mRecyclerView.addItemDecoration(new InsetItemDecoration(getContext(), R.dimen.view_standard_margin));
        mRecyclerView.addItemDecoration(new PinLastItemToBottomItemDecoration());
        mRecyclerView.addItemDecoration(new TintInvisibleViewDecoration(getResources().getColor(R.color.image_placeholder)));
        // A custom pool lets more standard text rows be kept for reuse than the default limit
        // allows.
        mRecyclerView.setRecycledViewPool(createRecycledViewPool());

        ActionCollection actionCollection = ActionCollection.Builder.create()
                .add(new ItemActions(getActivity(), pageableProvider))
                .build();

        // The collection hands back a general action type, so it is cast back to the ItemActions
        // added just above.
        final ItemActions itemActions = (ItemActions) actionCollection.get(ItemActions.class);

        // One instance is shared by the adapter's component and the advert transformer, so both
        // read the same by-topic type setting.
        final ByTopicTypeDelegate byTopicTypeDelegate = new SharedPreferencesByTopicType(getContext());

        adapter = new MyNewsByTopicAdapter(getContext(), byTopicTypeDelegate, itemFetcher, itemActions, imageResolver, imageManager);

        // Set up grid layout helper
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), SpanSize.FULL.getSpanCount());
        // The grid has SpanSize.FULL's column count and asks the adapter how many columns each row
        // spans.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManagerSpanSizeLookup(adapter));

        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Advert delegates, the ad-position transformer and the advert helper are set up only when
        // index ads are enabled. The helper's callback re-reads the follow list through
        // refreshFollowed.
        if (advertStatusProvider.getIndexAdsEnabled()) {
            adapter.setAdvertHelper(advertHelper);
            adapter.setTransformer(new AdPositionTransformer(byTopicTypeDelegate, advertConfigurationProvider));
            // Set up advert helper
            advertHelper.initialiseAndHideAdverts(inflater, getUserVisibleHint(), new MyNewsItemCollection(), () -> refreshFollowed());
        }

        // Set up content data
        adapter.setFollowed(CommonManager.get().getFollowManager().getFollowed());
        // The first follow list is handed to the adapter before the adapter is attached to the
        // view.
        mRecyclerView.setAdapter(adapter);

        // Set up on scroll listener
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading under the "picasso" tag is paused while the list settles on
                // devices with a year class below 2014, or while it is dragged on devices below
                // 2013, and resumed in every other state. Example: a 2013-class device pauses when
                // settling but keeps loading while being dragged.
                if ((newState == RecyclerView.SCROLL_STATE_SETTLING && YearClass.get(getActivity()) < 2014) ||
                        (newState == RecyclerView.SCROLL_STATE_DRAGGING && YearClass.get(getActivity()) < 2013)) {
                    imageManager.getPicasso().pauseTag("picasso");
                } else {
                    imageManager.getPicasso().resumeTag("picasso");
                }
            }
        };
        mRecyclerView.addOnScrollListener(onScrollListener);

        mSwipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh());

        return root;
    }

    void refreshIfVisible() {
        // Follow changes can arrive when the fragment has no activity or its views are unbound.
        // The reload therefore runs only while the fragment is attached and has a live
        // RecyclerView.
        if (getActivity() != null && !isDetached() && mRecyclerView != null) {
            statsDelegate.onResume();
            reloadContent();
        }
    }

    void refreshFollowed() {
        // Called back by the advert helper and re-sends the current follow list to the adapter.
        adapter.setFollowed(CommonManager.get().getFollowManager().getFollowed());
    }

    void onSwipeRefresh() {
        reloadContent();
        // The spinner is hidden as soon as the reload has been requested, not when new rows
        // arrive.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which makes refreshIfVisible skip reloads until the
        // view is rebuilt.
        unbinder.unbind();
        advertHelper.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        statsDelegate.onPause();
        advertHelper.onPause();
        // Pairs with the registration in onResume, so follow changes and bus events are not
        // received while paused.
        CommonManager.get().getFollowManager().unregisterListener(followersChangedListener);
        EventBus.get().unsubscribe(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonManager.get().getFollowManager().registerListener(followersChangedListener);
        advertHelper.onResume();
        // Follows may have changed while the fragment was paused, so each resume pushes the
        // current set to the adapter.
        adapter.setFollowed(CommonManager.get().getFollowManager().getFollowed());
        statsDelegate.onResume();
        EventBus.get().subscribe(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        statsDelegate.setVisibleToUser(isVisibleToUser);

        // This can be called before onAttach has injected advertHelper, so the null check is
        // needed.
        if (advertHelper != null) {
            advertHelper.onSetUserVisibleHint(isVisibleToUser);
        }
    }

    @EventBus.EventMethod
    @Keep
    public void onCompactModeChanged(EventBus.CompactModeChangedEvent compactModeChangedEvent) {
        // Clearing the items makes the next refreshItems call take the full-rebind path instead of
        // diffing against rows built for the previous mode.
        adapter.setItems(null);
        adapter.setFollowed(CommonManager.get().getFollowManager().getFollowed());
    }

    private RecyclerView.RecycledViewPool createRecycledViewPool() {
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

        // Controls how many undisplayed views of this type are kept in memory.
        recycledViewPool.setMaxRecycledViews(R.id.my_news_standard_text_item, 30);

        return recycledViewPool;
    }

    private void reloadContent() {
        adapter.setFollowed(CommonManager.get().getFollowManager().getFollowed());
        // Records the refresh with the stats delegate, then reports the page as resumed again.
        statsDelegate.onRefresh(true);
        statsDelegate.onResume();
    }
}
