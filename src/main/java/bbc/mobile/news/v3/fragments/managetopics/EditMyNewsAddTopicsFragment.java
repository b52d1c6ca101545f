/*
 * Builds the Add Topics list from two independent fetches that are started on every resume and
 * dropped on pause. The first is the follow-topics sections; the second is the local news state,
 * which gives the regions near the device. Each fetch result updates fragment state: the section
 * groups, the shared local news group, and the header row. Then onFollowersChanged rebuilds every
 * row from that state, leaving out topics already followed. Because the rebuild reads only the
 * stored state, it can run in any order and as often as either result, a follow change or a resume
 * calls it.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.local.LocalNewsState;
import bbc.mobile.news.v3.common.local.LocalNewsStateHolder;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.content.model.app.FollowGroupModel;
import bbc.mobile.news.v3.fragments.managetopics.adapters.TopicsAdapter;
import bbc.mobile.news.v3.fragments.managetopics.adapters.delegates.LocalNewsManageTopicsAdapterDelegate;
import bbc.mobile.news.v3.fragments.managetopics.items.AddTopicManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.LocalNewsManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The topics that can still be followed: the news regions around the device first, under a header
 * that asks for the location when it is needed, then each section of the follow-topics list with
 * the topics not yet followed. Rows of followed topics leave the list.
 */
public class EditMyNewsAddTopicsFragment extends BaseTopicsFragment {

    /** Also the drawer's, so that both take the local news state from the same cache. */
    public static final FetchOptions FETCH_OPTIONS = new FetchOptions.Builder()
            .setFreshLifetimeMs(5, TimeUnit.MINUTES)
            .setStaleLifetimeMs(1, TimeUnit.DAYS)
            .createFetchOptions();

    /**
     * Filled by injectDependencies through the application injector.
     */
    @Inject
    AppConfigurationProvider appConfigurationProvider;
    @Inject
    DefaultContentProvider defaultContentProvider;
    @Inject
    ModelFetcher<FollowingJsonModel> followTopicsFetcher;
    @Inject
    @Named("localNewsState")
    Fetcher<Empty, LocalNewsStateHolder> locationFetcher;
    @Inject
    @Named(ItemFetcher.SINGLE)
    ItemFetcher<ItemContent> itemFetcher;

    /**
     * Holds the two fetches of the current resume. They are cleared in onPause, so a result that
     * arrives after the pause is not delivered.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Replaced as a whole on each follow-topics load. The order is the order of the sections in
     * the response.
     */
    private final List<FollowGroupModel> sections = new ArrayList<>();
    /**
     * One group for the fragment's lifetime. Its follows are emptied and refilled on every local
     * news state, and each header built by onLocalNewsState refers to this same group.
     */
    private FollowGroupModel localNewsGroup;
    /**
     * Null while there is no local news to offer, so the group is left out.
     */
    private LocalNewsManageTopicsItem localNewsHeader;

    @Override
    protected void injectDependencies(ApplicationInjector applicationInjector) {
        applicationInjector.injectEditMyNewsAddTopicsFragment(this);
    }

    @Override
    AppConfigurationProvider getAppConfigurationProvider() {
        return appConfigurationProvider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter exists from onCreate onward, before any view. onFollowersChanged still
        // checks it, and also checks the view.
        adapter = new AddTopicsAdapter(getActivity());
        localNewsGroup = new FollowGroupModel(getString(R.string.navigation_local_news));
        // Until the first local news state arrives, the group shows a loading header with no
        // regions under it.
        localNewsHeader = LocalNewsManageTopicsItem.builder(localNewsGroup).loading(true).build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // under the tabs, not under the toolbar: the list needs no room for it
        recyclerView.setPadding(0, 0, 0, 0);
        // After this, both adapter and recyclerView are set, so onFollowersChanged starts building
        // rows.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so follow changes reach this fragment only
        // while it is started.
        CommonManager.get().getFollowManager().registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        CommonManager.get().getFollowManager().unregisterListener(this);
    }

    /**
     * Fetches again on every resume, so a location permission or setting granted meanwhile shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        // If the follow-topics fetch fails, the earlier sections are kept and the rows are rebuilt
        // from them.
        subscriptions.add(followTopicsFetcher.fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFollowTopicsLoaded, throwable -> onFollowersChanged()));
        // A failed location fetch is turned into LocalNewsStateHolder.failed(). That value goes
        // through the same path as a fetched state, so the header is always replaced, even on
        // error.
        subscriptions.add(locationFetcher.fetch(Empty.empty(), FETCH_OPTIONS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLocalNewsState, throwable -> onLocalNewsState(LocalNewsStateHolder.failed())));
        // Shows at once what is already held (the loading header, or results from an earlier
        // resume) while both fetches run.
        onFollowersChanged();
    }

    @Override
    public void onPause() {
        // CompositeSubscription.clear unsubscribes the fetches but leaves the composite usable.
        // The next onResume can add to it again, which it could not do after unsubscribe().
        subscriptions.clear();
        super.onPause();
    }

    void onFollowTopicsLoaded(FollowingJsonModel followingJsonModel) {
        // Cleared first, so a second load replaces the sections instead of appending to them.
        sections.clear();
        if (followingJsonModel.getSections() != null) {
            for (FollowingJsonModel.FollowingSections section : followingJsonModel.getSections()) {
                FollowGroupModel group = new FollowGroupModel(section.getName());
                // A section whose topics are null still becomes a group, with no follows. For
                // example, sections A (two topics) and B (null topics) give groups A with two
                // follows and B with none.
                if (section.getTopics() != null) {
                    for (FollowingJsonModel.TopicsModel topic : section.getTopics()) {
                        group.add(new FollowModel(topic.getName(), topic.getId()));
                    }
                }
                sections.add(group);
            }
        }
        onFollowersChanged();
    }

    void onLocalNewsState(LocalNewsStateHolder stateHolder) {
        // The old regions are removed first, so a state other than success leaves the group with
        // no regions.
        localNewsGroup.getFollows().clear();
        // join picks one branch per state. Success fills the regions and gives a plain header.
        // Unsuccessful gives null, which leaves the whole group out of the list. Permission denied
        // and location services off each give a header that asks for access, with no regions under
        // it.
        localNewsHeader = stateHolder.getState().join(
                successful -> {
                    for (ItemContent region : successful.getItems()) {
                        localNewsGroup.add(new FollowModel(region.getName(), region.getId()));
                    }
                    return LocalNewsManageTopicsItem.builder(localNewsGroup).build();
                },
                unsuccessful -> null,
                permissionDenied -> LocalNewsManageTopicsItem.builder(localNewsGroup).permissionRequired(true).build(),
                locationServicesOff -> LocalNewsManageTopicsItem.builder(localNewsGroup).locationAccessRequired(true).build());
        onFollowersChanged();
    }

    /**
     * Builds the list again from what has been loaded, leaving out followed topics.
     */
    @Override
    public void onFollowersChanged() {
        // Returns until both the adapter and the list view exist; calls that come earlier build
        // nothing.
        if (adapter == null || recyclerView == null) {
            return;
        }
        // The list is built fresh each time, so a topic that was just followed simply isn't added
        // again.
        final List<ManageTopicsItem> items = new ArrayList<>();
        if (localNewsHeader != null) {
            items.add(localNewsHeader);
            for (final FollowModel region : localNewsGroup.getFollows()) {
                AddTopicManageTopicsItem item = new AddTopicManageTopicsItem(region, view -> onTopicClick(region, view));
                // A region is skipped if it is already followed, or if its row equals one already
                // in the list by AddTopicManageTopicsItem's equals.
                if (!CommonManager.get().getFollowManager().isFollowed(region.getId()) && !items.contains(item)) {
                    items.add(item);
                }
            }
        }
        for (FollowGroupModel section : sections) {
            // The sections come after the local news rows, in loaded order. Their rows are added
            // through the base class's addGroupTopics.
            addGroupTopics(section, true, false, items, true);
        }
        updateAdapter(adapter, items);

        // The content view is only switched to when at least one row exists; with no rows, the
        // view is left as it was.
        if (!adapter.isEmpty()) {
            showContentView(R.id.recyclerview);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.add_topics);
    }

    @Override
    public void scrollToTop() {
        // Does nothing before the view and its adapter exist.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Adds the local news header row to the rows every topics list has.
     */
    class AddTopicsAdapter extends TopicsAdapter {

        AddTopicsAdapter(Activity activity) {
            super(activity);
            // Registers the delegate for the local news header's view type next to the rows
            // TopicsAdapter already handles.
            delegatesManager.addDelegate(R.id.view_type_manage_topics_local_news, new LocalNewsManageTopicsAdapterDelegate(activity));
        }
    }
}
