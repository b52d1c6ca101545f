/*
 * A screen that shows one news collection as a 12-column grid of layoutables and keeps it in step
 * with freshly fetched content. On each resume it fetches the item by contentId. When the result
 * is a collection that differs from the one already held, it stores it, saves it into the fragment
 * arguments and asks the layout provider for a layout model off the main thread. buildLayout then
 * turns that model and the collection's relations into a LayoutManagerAdapter. The collection,
 * layoutAdapter and recyclerView fields are shared by the fetch, layout, click, menu and error
 * paths, so most methods check them for null before use.
 */
package bbc.mobile.news.v3.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ads.AdCallback;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.layout.LayoutManagerAdapter;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.OnItemClickListener;
import bbc.mobile.news.v3.layout.layoutables.AVStoryCarouselViewLayoutable;
import bbc.mobile.news.v3.layout.layoutables.CollectionLayoutable;
import bbc.mobile.news.v3.layout.layoutables.MostPopularLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.ui.walkthrough.AddCollectionHintFragment;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.util.MyNewsConfig;
import bbc.mobile.news.v3.view.LayoutableItemDecoration;
import bbc.mobile.news.v3.view.LayoutableSpanSizeLookUp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CollectionFragment extends BaseFragment implements AdCallback {

    private final static String LOG_TAG = CollectionFragment.class.getSimpleName();

    /**
     * Passed to every fetch in fetchContent: a 5-minute fresh lifetime and a 10-minute stale
     * lifetime.
     */
    private static final FetchOptions FETCH_OPTIONS =
            new FetchOptions.Builder().setStaleLifetimeMs(10, TimeUnit.MINUTES)
                    .setFreshLifetimeMs(5, TimeUnit.MINUTES)
                    .createFetchOptions();

    /**
     * Id passed to the fetcher and used in the follow model; read from the "extraContentId"
     * argument.
     */
    private String contentId;
    /**
     * Title shown before any collection has loaded; see getTitle.
     */
    private String collectionName;
    /**
     * Currently displayed collection. It may be set in onCreate from the saved "extraModel"
     * argument, and is replaced only in handleContent when fetched content differs.
     */
    private ItemCollection collection;

    private ImagePauseRecyclerViewScrollListener imageScrollListener;
    private Navigation.ReferralSource referralSource;

    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    @Named(ItemFetcher.SINGLE)
    ItemFetcher<ItemContent> itemFetcher;
    @Inject
    DefaultContentProvider contentProvider;
    @Inject
    LayoutModelProvider layoutModelProvider;
    @Inject
    PageableProvider pageableProvider;
    @Inject
    FragmentAdvertHelperInterface advertHelper;

    @Inject ImageManager imageManager;

    private Subscription fetchSubscription;

    private ItemActions itemActions;
    private LayoutManagerAdapter layoutAdapter;
    /**
     * Span lookup shared with the grid layout manager; setLayoutAdapter must be used to change the
     * adapter so this lookup sees the same one.
     */
    private final LayoutableSpanSizeLookUp spanSizeLookUp = new LayoutableSpanSizeLookUp(layoutAdapter);

    /**
     * Either borrowed from a TopLevelPagerFragment parent so sibling pages share view holders, or
     * created per fragment; cleared in onDestroyView.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    private Future<?> pendingTask;

    private RecyclerView recyclerView;

    /**
     * The content check counts a loaded collection as available even when no adapter is attached
     * yet.
     */
    private final BaseFragmentIndexErrorDelegate errorDelegate = new BaseFragmentIndexErrorDelegate(this) {
        @Override
        protected boolean isContentAvailable() {
            return (recyclerView != null && recyclerView.getAdapter() != null) || collection != null;
        }

        @Override
        protected View getContentView() {
            return recyclerView;
        }
    };

    private final StatsDelegate statsDelegate = new BaseStatsDelegate(this);

    /**
     * Builds the list of items the reader can page through and opens the clicked one at its
     * position in that list.
     */
    private final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Layoutable layoutable, View view) {
            ArrayList<ItemContent> itemContentList = new ArrayList<>();
            // Items inside an AV carousel page only through the carousel, whose relations are
            // taken from the layoutable tagged on the parent view.
            if (layoutable instanceof AVStoryCarouselViewLayoutable && view.getParent() != null
                    && ((View) view.getParent()).getTag(R.id.tag_layoutable) != null) {
                Layoutable avCarouselLayoutable = (Layoutable) ((View) view.getParent()).getTag(R.id.tag_layoutable);
                List<RelationModel> relations = (List<RelationModel>) avCarouselLayoutable.getData();
                for (RelationModel relationModel : relations) {
                    itemContentList.add((ItemContent) relationModel.getContent());
                }
            } else if (layoutAdapter != null) {
                //otherwise we grab all the items from the adapter that we can.
                List<Layoutable> layoutables = layoutAdapter.getLayoutResult().getLayoutables();
                // Collects content in adapter order, skipping layoutables of other kinds. For
                // example, [Collection A, header, MostPopular B, Collection C] gives [A, B, C].
                for (int i = 0; i < layoutables.size(); i++) {
                    if (layoutables.get(i) instanceof CollectionLayoutable) {
                        CollectionLayoutable cL = (CollectionLayoutable) layoutables.get(i);
                        RelationModel relationModel = cL.getRelationModel();
                        itemContentList.add((ItemContent) relationModel.getContent());
                    } else if (layoutables.get(i) instanceof MostPopularLayoutable) {
                        MostPopularLayoutable mostPopularLayoutable = (MostPopularLayoutable) layoutables.get(i);
                        MostPopularLayoutable.MostPopularData popularRelationModel = mostPopularLayoutable.getPopularData();
                        itemContentList.add((ItemContent) popularRelationModel.getRelationModel().getContent());
                    }
                }
            }

            // Nothing opens when no pageable items were found.
            if(itemContentList.size() > 0){
                AnalyticsModel model = layoutable.getReferringModel();
                CommonManager.get().getAnalyticsManager().sendClickAction("index-story-link", model);
                CommonManager.get().getAnalyticsManager().setReferringAction(model);

                RelationModel clickedItem;
                if (layoutable instanceof MostPopularLayoutable) {
                    clickedItem = ((MostPopularLayoutable) layoutable).getPopularData().getRelationModel();
                } else {
                    clickedItem = (RelationModel) layoutable.getData();
                }
                if (clickedItem != null) {
                    // indexOf matches with ItemContent.equals. Clicking B in the example above
                    // gives index 1, and the reader opens at B; a miss (-1) opens nothing.
                    int indexOfClickedItem = itemContentList.indexOf((ItemContent) clickedItem.getContent());
                    if (indexOfClickedItem != -1) {
                        itemActions.openItem(itemContentList, indexOfClickedItem, collection.getName(), view);
                    }
                }
            }
        }
    };

    private Subscription layoutSubscription;
    /**
     * Set once the add-collection hint has been posted; no code here resets it, so it is posted at
     * most once per fragment instance.
     */
    private boolean hintScheduled = false;
    private final Runnable showHintRunnable = new Runnable() {
        @Override
        public void run() {
            showAddCollectionHint();
        }
    };

    /**
     * onCreate reads arguments under these keys.
     */
    public static CollectionFragment newInstance(String contentId, String name, Navigation.ReferralSource fromSource) {
        CollectionFragment frag = new CollectionFragment();
        Bundle args = new Bundle();
        args.putString("extraContentId", contentId);
        args.putString("extraName", name);
        args.putSerializable("from_source", fromSource);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void injectDependencies(ApplicationInjector applicationInjector) {
        // Injection must run before the scroll listener and stats delegate are wired, since both
        // take injected managers.
        applicationInjector.injectCollectionFragment(this);
        imageScrollListener = new ImagePauseRecyclerViewScrollListener(imageManager);
        statsDelegate.setAnalyticsManager(analyticsManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        contentId = args.getString("extraContentId");
        collectionName = args.getString("extraName");
        // Null for a fresh instance; handleContent stores each newly loaded collection under this
        // key, so a recreated fragment can show it before a fetch completes.
        collection = (ItemCollection) args.getSerializable("extraModel");
        statsDelegate.trackItemLoaded(collection);
        referralSource = (Navigation.ReferralSource) args.getSerializable("from_source");

        // Needs the hosting activity, so it is created here rather than in injectDependencies.
        itemActions = new ItemActions(getActivity(),pageableProvider);

        statsDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        statsDelegate.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unsubscribe in onDestroyView; it lets onCompactModeChanged receive
        // events while the view exists.
        EventBus.get().subscribe(this);
        if (!isEmbedded()) {
            //set window background
            getActivity().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.index_page_background));
        }

        // inflate wrapping layout.
        LayoutInflater fragmentInflater = LayoutInflater.from(getThemedContext());
        // The base class builds the root with its content container, and the collection layout is
        // added into that container.
        ViewGroup rootView = (ViewGroup) super.onCreateView(fragmentInflater, container, savedInstanceState);
        getContentContainer().addView(fragmentInflater.inflate(R.layout.fragment_layout_collection, container, false));

        // Advert views start hidden; onAdRequestSucceeded later refreshes the adapter when an ad
        // arrives.
        advertHelper.initialiseAndHideAdverts(fragmentInflater, getUserVisibleHint(), collection, this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.addOnScrollListener(imageScrollListener);

        // Inside a top-level pager, padding is removed and the parent's pool is reused.
        if (recyclerView != null && getParentFragment() instanceof TopLevelPagerFragment) {
            recyclerView.setPadding(0, 0, 0, 0);
            recycledViewPool = ((TopLevelPagerFragment) getParentFragment()).getRecycledViewPool();
        } else {
            recycledViewPool = new RecyclerView.RecycledViewPool();
        }

        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.addItemDecoration(new LayoutableItemDecoration());

        // Twelve spans per row. The span lookup gives each layoutable's width; a size of 6, for
        // example, takes half a row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 12);
        layoutManager.setSpanSizeLookup(spanSizeLookUp);
        if (recyclerView != null)
            recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A collection restored from the arguments is bound at once, without waiting for the fetch
        // that onResume starts.
        if (collection != null) {
            bindLayout();
            if (getUserVisibleHint()) {
                invalidateMenu();
            }
        }
        // Posted so the visibility cycle runs after view creation has finished.
        getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                refreshUserVisibility();
            }
        });
    }

    /**
     * Cancels any earlier fetch first, so at most one fetch subscription is live. Results are
     * delivered on the main thread.
     */
    private void fetchContent() {
        if (fetchSubscription != null && !fetchSubscription.isUnsubscribed()) {
            fetchSubscription.unsubscribe();
        }
        Observable<ItemContent> fetchObservable = itemFetcher.fetch(contentId, FETCH_OPTIONS);

        fetchSubscription = fetchObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ItemContent>() {
                    @Override
                    public void call(ItemContent itemContent) {
                        handleContent(itemContent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error delegate decides what to show using isContentAvailable above.
                        errorDelegate.onError(throwable);
                    }
                });
    }

    /**
     * Applies fetched content only when it is a collection that isSameContent judges different.
     * onFetchFinished runs after the unchanged or non-collection case and after a full replace.
     */
    private void handleContent(ItemContent itemContent){

        if(itemContent instanceof ItemCollection){
            ItemCollection collectionContent = (ItemCollection) itemContent;
            if (!isSameContent(collectionContent, this.collection)) {
                // When a list is already showing and the fragment is visible, the current list is
                // kept and a refresh snackbar is offered; the new content is loaded only if the
                // user taps it.
                if (!isErrorShown() && recyclerView.getAdapter() != null) {
                    showContentView(R.id.recyclerview);
                        //Snackbar should be shown only when the fragment is visible on screen!
                        if (this.getUserVisibleHint()) {
                            BBCSnackbar.makeRefreshSnackbar(recyclerView, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onSnackbarRetry(v);
                                }
                            }).show();
                            return;
                        }
                }

                collection = collectionContent;
                statsDelegate.trackItemLoaded(collection);
                advertHelper.setItemContent(collection);

                // Drops the old adapter, so bindLayout below requests a new layout instead of
                // reusing it.
                setLayoutAdapter(null);

                // After an error the stale list is cleared and loading shown until buildLayout
                // attaches the new adapter.
                if (isErrorShown()) {
                    showLoading();
                    recyclerView.setAdapter(null);
                }

                referralSource.sendReferringAction(CommonManager.get().getAnalyticsManager());
                statsDelegate.trackItem(collection);
                if (this.getUserVisibleHint()){
                    MetricsManager.getInstance().registerCollection(collection);
                }
                bindLayout();
                // Persisted so onCreate can restore the collection if the fragment is recreated.
                getArguments().putSerializable("extraModel", collection);
                if (!isEmbedded() || this.getUserVisibleHint()) {
                    invalidateMenu();
                }
                getActivity().invalidateOptionsMenu();
            }
        }
        onFetchFinished();
    }

    /**
     * Retry from the snackbar: clears the bar, then runs the base preparation before a full
     * refresh.
     */
    void onSnackbarRetry(View v) {

        BBCSnackbar.dismissCurrent();
        prepareRefresh();
        refresh();
    }

    private void invalidateMenu() {
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Outside a pager, cycles the base class's hint false, true, then back to the current value.
     * It calls super directly, so the metrics, stats and advert work in this class's override is
     * skipped.
     */
    final void refreshUserVisibility() {
        if (!isInPager()) {
            final boolean currentVisibility = getUserVisibleHint();
            super.setUserVisibleHint(false);
            super.setUserVisibleHint(true);
            super.setUserVisibleHint(currentVisibility);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isEmbedded()) {
            getActivity().setTitle(getTitle());
        }
    }

    /**
     * Reuses an existing adapter when the RecyclerView has none, for example after the view was
     * recreated. Otherwise it asks the layout provider for a model on the layout-engine priority
     * scheduler and builds on the main thread.
     */
    private void bindLayout() {
        if (getActivity() != null && recyclerView != null) {
            if (layoutAdapter != null) {
                if (recyclerView.getAdapter() == null) {
                    recyclerView.swapAdapter(layoutAdapter, true);
                    showContentView(R.id.recyclerview);
                }
            } else {
                layoutSubscription = layoutModelProvider.getLayoutModel(getActivity(), collection).subscribeOn(PriorityExecutorScheduler.getScheduler(Priority.LAYOUT_ENGINE))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<LayoutModel>() {
                            @Override
                            public void call(LayoutModel layoutModel) {
                                buildLayout(layoutModel);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onLayoutError(throwable);
                            }
                        });
            }

            if (!isEmbedded()) {
                getActivity().setTitle(getTitle());
            }
        }
    }

    /**
     * Registers the collection with metrics on every call, whether the page becomes visible or
     * hidden; only pager pages forward visibility to the advert helper.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (collection != null) {
            MetricsManager.getInstance().registerCollection(collection);
        }
        statsDelegate.setVisibleToUser(isVisibleToUser);
        if (isInPager()) {
            advertHelper.onSetUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(collection != null){
            statsDelegate.trackItem(collection);
        }
        // Refetches on every resume, so returning to the screen picks up newer content.
        fetchContent();
        advertHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops delivery while paused; onResume starts a new fetch.
        if (fetchSubscription != null
                && !fetchSubscription.isUnsubscribed()) {
            fetchSubscription.unsubscribe();
        }
        advertHelper.onPause();
        statsDelegate.onPause();
    }

    /**
     * A collection with null relations is reported as a layout error instead of being laid out.
     * Adverts are allowed when vendor mode is on or the collection allows them.
     */
    private void buildLayout(LayoutModel layoutModel) {
        List<RelationModel> relations = collection.getRelations();
        if (relations == null) {
            onLayoutError(new RuntimeException("Relations are null"));
            return;
        }
        LayoutManagerAdapter layoutAdapter =new LayoutManagerAdapter(itemActions, itemClickListener, advertHelper);
        LayoutResult layoutResult = new LayoutResult(recyclerView, itemActions, relations, layoutModel,recycledViewPool,layoutAdapter,this, SharedPreferencesManager.isVendorModeEnabled() || collection.getAllowAdvertising(), collection.getId());
        layoutAdapter.setLayoutResult(layoutResult);
        applyAdapter(layoutAdapter);
    }

    /**
     * The field must be set before swapAdapter, since the swap reads layoutAdapter rather than the
     * parameter; a null adapter shows the empty state.
     */
    private void applyAdapter(LayoutManagerAdapter adapter) {
        setLayoutAdapter(adapter);
        if (getActivity() != null) {
            if (adapter == null) { showEmpty(); }
            else {
                if (recyclerView != null) {
                    recyclerView.swapAdapter(layoutAdapter, true);
                }
                showContentView(R.id.recyclerview);
            }
        }
    }

    /**
     * Interrupted layout work is only logged. Other errors show the error view only when no
     * adapter exists, so a visible list is never replaced by an error.
     */
    private void onLayoutError(Throwable error) {
        BBCLog.e(LOG_TAG, "Error in layout", error);
        if (!(error instanceof InterruptedException)) {
            if (layoutAdapter == null && recyclerView != null &&
                    recyclerView.getAdapter() == null) {
                // Without an activity the string resource cannot be read, so the exception message
                // is used.
                showError(getActivity() != null ? getString(R.string.error_other) : error.getMessage());
            }
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The edit and follow items are mutually exclusive by follow state. Both need
        // isDefaultCollection to be true, which happens only when the collection id is absent from
        // the default content, and need My News enabled.
        if (collection != null) {
            final boolean followed = CommonManager.get().getFollowManager().isFollowed(collection.getId());
            final MenuItem menuEditMyNews = menu.findItem(R.id.menu_edit_followed);
            final MenuItem menuFollow = menu.findItem(R.id.menu_follow);
            boolean isFollowable = isDefaultCollection();
            menuEditMyNews.setVisible(followed && isFollowable && isMyNewsEnabled());
            menuFollow.setVisible(!followed && isFollowable && isMyNewsEnabled());
            final MenuItem menuSearch = menu.findItem(R.id.action_search);
            if (menuSearch != null) {
                // On phones a followable My News page moves search into the overflow; tablets and
                // other pages keep it in the bar when room allows.
                final boolean hideSearch = isFollowable && isMyNewsEnabled() && !getResources().getBoolean(R.bool.is_tablet);
                menuSearch.setShowAsAction(hideSearch ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }

            // The 25 ms delay lets the follow item get laid out before the hint looks up its
            // position.
            if (isMyNewsEnabled() && menuFollow.isVisible() && !hintScheduled && getView() != null) {
                hintScheduled = true;
                getView().postDelayed(showHintRunnable, 25L);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.collection, menu);
        inflater.inflate(R.menu.follow, menu);
    }

    /**
     * Returns false as soon as the id matches a default content entry, and true when none match or
     * the list is empty.
     */
    private boolean isDefaultCollection() {
        for (PolicyModel.DefaultContent.Content content : contentProvider.getDefaultContent()) {
            if (content.getId().equals(collection.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * If the add-collection hint is already showing, only its exclusion rectangle is moved to the
     * follow item. Otherwise it is shown, centred on that item, when the item can be located and
     * the walkthrough manager's days-since-first-open check passes.
     */
    void showAddCollectionHint() {
        final Rect rect = new Rect();
        final WalkThroughManager walkThroughManager = WalkThroughManager.get();
        final FragmentManager fm = getFragmentManager();
        if (walkThroughManager.isShowing(fm) &&
                walkThroughManager.getCurrentWalkthroughFrag(fm) instanceof AddCollectionHintFragment) {
            // If the hint is already on display, update the layout.
            if (WalkThroughManager.getViewRectInActivity(getActivity(), R.id.menu_follow, rect)) {
                ((AddCollectionHintFragment) walkThroughManager.getCurrentWalkthroughFrag(fm)).setExclusionRect(rect);
            }
        } else if (WalkThroughManager.getViewRectInActivity(getActivity(), R.id.menu_follow, rect) &&
                WalkThroughManager.get().isDaysSinceFirstOpenedApp(21)) {
            // Or, show the hint if it wasn't on display.
            WalkThroughManager.updateRectToBeCenterSquare(rect);
            WalkThroughManager.get().showWalkThroughHint("hintAddCollection", fm,
                    AddCollectionHintFragment.newInstance(rect));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // A follow click with a null collection falls through to default and reports the item as
        // unhandled.
        switch (item.getItemId()) {
            case R.id.menu_edit_followed:
                CommonManager.get().getAnalyticsManager().setReferringAction("from-actionbar-or-overflow");
                startActivity(EditMyNewsActivity.createIntent(getContext()));
                break;
            case R.id.menu_follow:
                if (collection != null) {
                    // Within the follow limit: logs the click with topic name and id, follows,
                    // resets the hint flag, refreshes the menu and offers an undo. Over the limit:
                    // a snackbar links to topic management.
                    if (CommonManager.get().getFollowManager().canFollowMore()) {
                        final HashMap<String, String> labels = new HashMap<>();
                        labels.put("topic_name", collection.getName());
                        labels.put("topic_id", collection.getId());
                        CommonManager.get().getAnalyticsManager().sendClickAction("add-topic", labels);
                        // Built once, so the undo action unfollows the same model that was
                        // followed.
                        final FollowModel followModel = new FollowModel(collection.getName(), contentId);
                        CommonManager.get().getFollowManager().follow(followModel);
                        WalkThroughManager.get().setHintShown("hintAddCollection", false);
                        getActivity().invalidateOptionsMenu();
                        final String msg = getString(R.string.follow_start, collection.getName());
                        BBCSnackbar.makeStyledSnackbar(recyclerView, msg, 0)
                                .setAction(R.string.snackbar_action_undo, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onUndoFollow(followModel, v);
                                    }
                                })
                                .show();
                    } else {
                        BBCSnackbar.makeStyledSnackbar(recyclerView, getString(R.string.too_many_followed), 0)
                                .setAction(R.string.navigation_my_news, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onManageTopics(v);
                                    }
                                }).show();
                    }
                    break;
                }
            default:
                handled = false;
        }
        return handled;
    }

    /**
     * Rebuilding the menu after unfollowing shows the follow item again.
     */
    void onUndoFollow(FollowModel followModel, View actionView) {
        CommonManager.get().getFollowManager().unfollow(followModel);
        getActivity().invalidateOptionsMenu();
    }

    void onManageTopics(View actionView) {
        startActivity(EditMyNewsActivity.createIntent(getContext()));
    }

    @Override
    public String getTitle() {
        // Fallback order: loaded collection name, then the name argument, then the base title.
        return collection != null ? collection.getName() : (collectionName != null ? collectionName : super.getTitle());
    }

    @Override
    public void onVisibleToUser(boolean isVisibleToUser) {
        super.onVisibleToUser(isVisibleToUser);
        if (isVisibleToUser) {
            // Screen readers hear the page title each time the page becomes visible.
            AccessibilityUtils.announceIfAccessibilityEnabled(getView(), getTitle());
        }
    }

    /**
     * Stops layout delivery before the RecyclerView is cleared, since buildLayout uses it. Any
     * pending task is cancelled without interrupting.
     */
    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);
        if (layoutSubscription != null && !layoutSubscription.isUnsubscribed()) {
            layoutSubscription.unsubscribe();
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
        recycledViewPool = null;
        if (pendingTask != null) {
            pendingTask.cancel(false);
            pendingTask = null;
        }
        advertHelper.onDestroyView();
        super.onDestroyView();
    }

    /**
     * A retry fetches even with no collection loaded, unlike refresh, which acts only once one
     * exists.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        if(collection != null){
            statsDelegate.onRefresh(true);
        }
        if (getActivity() != null && isAdded()) {
            fetchContent();
        }
    }

    @Override
    public void refresh() {
        statsDelegate.onRefresh(true);
        if (collection != null) {
            showLoading();
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
            setLayoutAdapter(null);
            if (getActivity() != null && isAdded()) {
                fetchContent();
            }
        }
    }

    @Override
    public boolean canScrollVertically(int i) {
        // Without a view, the base class answers.
        return recyclerView != null ? recyclerView.canScrollVertically(i) : super.canScrollVertically(i);
    }

    /**
     * Kept for the event bus, which invokes this method by annotation. Nulling the adapter makes
     * bindLayout request a new layout model for the changed mode.
     */
    @Keep
    @EventBus.EventMethod
    public void onCompactModeChanged(EventBus.CompactModeChangedEvent event) {
        if (collection != null) {
            layoutAdapter = null;
            bindLayout();
        }
    }

    /**
     * Keeps the span lookup and the field pointing at the same adapter.
     */
    private void setLayoutAdapter(LayoutManagerAdapter layoutManagerAdapter) {
        this.layoutAdapter = layoutManagerAdapter;
        spanSizeLookUp.setAdapter(this.layoutAdapter);
    }

    /**
     * Forwards scroll state to the image pause listener and reports content scrolling only on
     * vertical movement.
     */
    public class ImagePauseRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        private final ImagePauseScrollListener pauseScrollListener;

        public ImagePauseRecyclerViewScrollListener(ImageManager imageManager) {
            pauseScrollListener = new ImagePauseScrollListener(imageManager);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            pauseScrollListener.onScrollStateChanged(newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A purely horizontal scroll (dy == 0) is not reported.
            if (dy != 0) {
                onContentScrolled();
            }
        }
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public String toString() {
        // Appends the content id to the base description, as "<base>/<contentId>", to tell pages
        // apart in logs.
        return String.format("%s/%s", super.toString(), contentId);
    }

    @Override
    public void onAdRequestSucceeded() {
        // Rebinds all rows so advert slots can show the newly loaded ad.
        if (layoutAdapter != null) {
            layoutAdapter.notifyDataSetChanged();
        }
    }

    private boolean isMyNewsEnabled() {
        return MyNewsConfig.isMyNewsDefault(contentProvider);
    }

    /**
     * Same reference, or a non-null equal ETag, counts as the same. Otherwise the relations are
     * compared, so two copies with different ETags but items [a, b] in the same order are still
     * the same.
     */
    private boolean isSameContent(@Nullable ItemContent content1, @Nullable ItemContent content2) {
        if (content1 == content2) return true;
        if (content1 == null || content2 == null) return false;
        final String eTag1 = content1.getETag();
        if (eTag1 != null && eTag1.equals(content2.getETag())) return true;
        return haveSameRelations(content1, content2);
    }

    /**
     * Null relation lists count as size 0. Relations match only by content id in the same order,
     * so [a, b] and [b, a] differ.
     */
    private boolean haveSameRelations(@NonNull ItemContent content1, @NonNull ItemContent content2) {
        final int content1RelationsSize = content1.getRelations() == null ? 0 : content1.getRelations().size();
        final int content2RelationsSize = content2.getRelations() == null ? 0 : content2.getRelations().size();
        if (content1RelationsSize != content2RelationsSize) return false;
        for (int i = 0; i < content1RelationsSize; i++) {
            final RelationModel relation1 = (RelationModel) content1.getRelations().get(i);
            final RelationModel relation2 = (RelationModel) content2.getRelations().get(i);
            if (!relation1.getContent().getId().equals(relation2.getContent().getId())) return false;
        }
        return true;
    }
}
