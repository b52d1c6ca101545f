package bbc.mobile.news.v3.fragments.mynews.topic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Keep;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ads.AdCallback;
import bbc.mobile.news.v3.common.ads.AdvertUtils;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTaskFactory;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.managers.FollowersChangedListener;
import bbc.mobile.news.v3.common.managers.ItemContentManager;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.fragments.RecyclerViewFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsItemCollection;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import javax.inject.Inject;

/**
 * Base for the by-topic My News screens; subclasses supply the adapter, the recycled view pool and
 * the screen name, and may set columnCount and fixedItemHeight.
 */
public abstract class BaseMyNewsByTopicFragment extends RecyclerViewFragment implements AdCallback, FollowersChangedListener {

    private static final String TAG = BaseMyNewsByTopicFragment.class.getSimpleName();
    /**
     * Resolved once per fragment instance and used when inflating banner advert rows (view type
     * 6).
     */
    private final int bannerContainerLayoutId = AdvertUtils.getBannerContainerLayoutIdForFullScreenWidth();
    /**
     * Collections already known per followed topic; setFollowed skips the loading placeholder for
     * any topic found here, and refreshFollowed clears it so every topic starts loading again.
     */
    protected final HashMap<FollowModel, ItemCollection> collectionsByFollow = new HashMap<>();
    /**
     * Read when onViewCreated builds the GridLayoutManager and again whenever item columns and
     * margins are worked out, so it must be set before the view is created.
     */
    protected int columnCount = 1;
    /**
     * Height for loading placeholder rows when positive; at zero or below the placeholder takes
     * the full list height.
     */
    protected int fixedItemHeight;
    protected BaseMyNewsAdapter adapter;
    protected GridLayoutManager layoutManager;
    ActionCollection actionCollection;
    @Inject
    EndpointProvider endpointProvider;
    @Inject
    AdvertStatusProvider advertStatusProvider;
    @Inject
    AdvertConfigurationProvider advertConfigurationProvider;
    @Inject
    FragmentAdvertHelperInterface advertHelper;
    @Inject
    PageableProvider pageableProvider;
    @Inject
    OkHttpDownloadManager downloadManager;
    @Inject
    ImageManager imageManager;
    private int headerPaddingCompact;
    private int headerPaddingDefault;
    private Handler handler;
    private ItemContentManager contentLoader;
    /**
     * Starts at zero, so the first onResume with connectivity always passes the TTL check and
     * refreshes stale collections.
     */
    private long lastFetchTime;
    private int itemVerticalMargin;
    private int itemHorizontalMargin;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private RecyclerView.OnScrollListener scrollListener;
    private String navigationTitle;
    /**
     * The row counter in setFollowed starts at 0 and only increases, so this negative starting
     * value never matches it and no banner row is added until updateAdvertPositions sets a real
     * position.
     */
    private int bannerPosition = -666;
    private int mpuPosition = -666;
    private ItemContent advertCollection;
    /**
     * Set from the device check in onViewCreated; when false, rows appear without the slide-in
     * animation.
     */
    private boolean canAnimate;

    /**
     * On API 21 and above the default accelerate-decelerate curve is replaced with a cubic path
     * curve for the row entry animation; older devices keep the default.
     */
    public BaseMyNewsByTopicFragment() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            interpolator = new PathInterpolator(0.4f, 0f, 1f, 1f);
        }
    }

    protected abstract BaseMyNewsAdapter createAdapter();

    /**
     * The scroll listener is built only after injection, because its image-pause helper reads
     * imageManager when it is created and would otherwise receive null.
     */
    @Override
    protected void injectDependencies(ApplicationInjector applicationInjector) {
        applicationInjector.inject(this);

        scrollListener = new RecyclerView.OnScrollListener() {
            private final ImagePauseScrollListener imagePauseListener = new ImagePauseScrollListener(BaseMyNewsByTopicFragment.this.imageManager);

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forwards each scroll state change so image loading can react to scrolling, such
                // as pausing while the list is flung.
                imagePauseListener.onScrollStateChanged(newState);
            }
        };
    }

    protected abstract RecyclerView.RecycledViewPool createRecycledViewPool();

    /**
     * Requires onCreate to have run first, since the adapter it attaches is created there.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The device check is read once per view; it decides whether the adapter plays entry
        // animations.
        canAnimate = DeviceUtils.canAnimateIndexes();
        // Created on the main thread, so work posted to it from executor callbacks runs back on
        // the UI thread.
        handler = new Handler();
        Resources resources = getActivity().getResources();
        headerPaddingCompact = resources.getDimensionPixelSize(R.dimen.view_half_standard_margin);
        headerPaddingDefault = resources.getDimensionPixelSize(R.dimen.view_double_standard_margin);
        itemVerticalMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.half_standard_vertical_margin);
        itemHorizontalMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);

        // The span count is copied from columnCount at this point; changing the field afterwards
        // does not change this layout manager.
        layoutManager = new GridLayoutManager(getActivity(), columnCount);

        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.setRecycledViewPool(createRecycledViewPool());

        // Registering here keeps onFollowersChanged active for exactly the view's lifetime;
        // onDestroyView unregisters.
        CommonManager.get().getFollowManager().registerListener(this);
        // With no follows the adapter is left empty and the recycler view is not shown, so the
        // empty state from shouldShowEmptyState stays visible.
        if (CommonManager.get().getFollowManager().getFollowed().size() != 0) {
            adapter.setFollowed(CommonManager.get().getFollowManager().getFollowed());
            showView(R.id.recyclerview);
        }
    }

    /**
     * Builds the item action set, adapter, advert collection and content loader before any view
     * exists; the loader needs the injected download manager and endpoint provider.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationTitle = getContext().getString(R.string.navigation_my_news);
        actionCollection = ActionCollection.Builder.create()
                                                   .add(new ItemActions(getActivity(), pageableProvider))
                                                   .build();

        adapter = createAdapter();

        advertCollection = new MyNewsItemCollection();

        contentLoader = new DownloadTaskFactory(downloadManager, endpointProvider);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Subscribes for flag-pole events, which trigger refresh(); the matching unsubscribe is in
        // onDestroyView.
        EventBus.get().subscribe(this);
        initAdverts(inflater);
        return view;
    }

    /**
     * Advert positions are recomputed before the helper is initialised, so the next setFollowed
     * places the advert rows with current preferences.
     */
    private void initAdverts(LayoutInflater inflater) {
        updateAdvertPositions();
        advertHelper.initialiseAndHideAdverts(inflater, getUserVisibleHint(), advertCollection, this);
    }

    /**
     * A loaded advert changes what the advert rows show, so the whole list is rebound; the null
     * check covers callbacks that arrive before onCreate built the adapter.
     */
    @Override
    public void onAdRequestSucceeded() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Positions depend on the compact-mode and carousel preferences; when banner ads are disabled
     * both positions keep their previous values.
     */
    private void updateAdvertPositions() {
        if (advertStatusProvider.getBannerAdsEnabled()) {
            bannerPosition = advertConfigurationProvider.getAdvertConfiguration().getAdsMyNewsByTopicBannerPosition(UserPreferences.get().isCompactMode(),
                    UserPreferences.get().isMyNewsByTopicCarouselEnabled());
            mpuPosition = advertConfigurationProvider.getAdvertConfiguration().getAdsMyNewsByTopicMpuPosition(UserPreferences.get().isCompactMode(),
                    UserPreferences.get().isMyNewsByTopicCarouselEnabled());
        }
    }

    /**
     * Cache lifetime in milliseconds for the content endpoint, used both to judge stale
     * collections and to limit how often onResume reloads.
     */
    private long getCacheTtl() {
        return endpointProvider.getTtlMillis(EndPointParams.EndPoint.CONTENT);
    }

    /**
     * Runs on the shared executor at database-read priority and starts a network reload only for
     * followed topics whose stored collection is older than the TTL; when every reload has
     * answered, the list is rebuilt on the main thread.
     */
    private void loadCollections() {

        ExecutorManager.getExecutor().submit(new PriorityRunnable() {
            private int pendingRequests;

            @Override
            public void run() {
                // The follow list is copied so later changes to the followed set do not affect
                // this pass.
                ArrayList<FollowModel> loadList = new ArrayList<>();
                loadList.addAll(CommonManager.get().getFollowManager().getFollowed());

                int loadListSize = loadList.size();
                BBCLog.d(TAG, "loadCollections: loadset size: " + loadListSize);
                pendingRequests = 0;
                for (FollowModel followModel : loadList) {
                    followModel.getId();
                    // The in-memory cache is checked first and the database second; topics found
                    // in neither are skipped here and are loaded later when their header row is
                    // bound.
                    ItemCollection c = (ItemCollection) DatabaseManager.get().getItemFromCache(followModel.getId());
                    if (c == null) {
                        c = DatabaseManager.get().getCollection(followModel.getId());
                    }
                    if (c != null) {
                        // Stale when fetch time plus TTL is already past: fetched at 1,000,000 ms
                        // with a 300,000 ms TTL, and now at 1,400,000 ms, gives 1,300,000 <
                        // 1,400,000, so a reload is requested.
                        if (c.getFetchedTime()
                             .getTime() + getCacheTtl() < System.currentTimeMillis()) {
                            loadCollection(followModel);
                            pendingRequests++;
                            BBCLog.d(TAG, "mNetworkCalls = " + pendingRequests);
                        }
                    }
                }
            }

            // Success and failure both count as finished, so one failed download doesn't stop the
            // final refresh once the rest are done.
            private void loadCollection(FollowModel followModel) {
                contentLoader.getItem(new TaskResult() {
                    @Override
                    public void onSuccess(Object result) {
                        onRequestDone();
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        onRequestDone();
                    }

                    private void onRequestDone() {
                        pendingRequests--;
                        BBCLog.d(TAG, "mNetworkCalls = " + pendingRequests);
                        // Only the last outstanding request triggers the rebuild, so several stale
                        // topics produce a single list refresh rather than one per response.
                        if (pendingRequests == 0) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshList();
                                }
                            });
                        }
                    }

                    // The rebuild is skipped if the fragment has lost its activity or view, but
                    // lastFetchTime is still stamped so onResume waits a full TTL before trying
                    // again.
                    void refreshList() {
                        if (getActivity() != null && !isDetached() && recyclerView != null) {
                            refreshFollowed();
                        }
                        lastFetchTime = System.currentTimeMillis();
                    }
                }, followModel.getId());
            }

            @Override
            public Priority getPriority() {
                return Priority.DATABASE_READ;
            }
        });
    }

    /**
     * Screen tracking runs on every resume; the background refresh also needs the TTL to have
     * passed since the last completed refresh, a network connection and a live view.
     */
    @Override
    public void onResume() {
        super.onResume();

        trackScreen(getScreenName(), "my-news");
        if ((System.currentTimeMillis() - lastFetchTime > getCacheTtl())
                && Utils.deviceHasConnectivity(getActivity()) && getActivity() != null
                && !isDetached() && recyclerView != null) {
            loadCollections();
        }

        advertHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        advertHelper.onPause();
    }

    /**
     * Unsubscribes and unregisters before views are torn down, removes any cta_container view
     * added to the content container, and calls super last so the view is still reachable during
     * cleanup.
     */
    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);
        CommonManager.get().getFollowManager().unregisterListener(this);
        if (getView() != null) {
            View v = getView().findViewById(R.id.cta_container);
            if (v != null && getContentContainer() != null) {
                getContentContainer().removeView(v);
            }
        }
        advertHelper.onDestroyView();
        super.onDestroyView();
    }

    /**
     * Does nothing before the view exists or the adapter is attached.
     */
    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Can be called before the view is created, so the advert helper is told about visibility only
     * once the fragment is initialised; screen tracking fires on every call, whether the fragment
     * is becoming visible or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        trackScreen(getScreenName(), "my-news");

        if (isInitialised()) {
            advertHelper.onSetUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Rebuilds the rows from the current follow list and clears cached collections, so every
     * header shows its loading row again; the list is only shown here, never hidden when the last
     * follow is removed.
     */
    @Override
    public void onFollowersChanged() {
        if (getActivity() != null && !isDetached() && recyclerView != null) {
            trackScreen(getScreenName(), "my-news");
            List<FollowModel> followed = refreshFollowed();
            if (followed.size() != 0) {
                showView(R.id.recyclerview);
            }
        }
    }

    /**
     * Clearing the cache first makes setFollowed put a loading row after every header, so bound
     * headers reload their collections.
     */
    private List<FollowModel> refreshFollowed() {
        collectionsByFollow.clear();
        List<FollowModel> followed = CommonManager.get().getFollowManager().getFollowed();
        adapter.setFollowed(followed);
        return followed;
    }

    /**
     * Pull-to-refresh path: advert positions are recalculated, the list is emptied and rebuilt
     * from the follow list, and the refresh indicator ends right away instead of waiting for topic
     * collections to load.
     */
    @Override
    public void refresh() {
        CommonManager.get().getAnalyticsManager().sendDragAction();
        initAdverts(LayoutInflater.from(getSafeContext()));
        adapter.setFollowed(Collections.<FollowModel>emptyList());
        onFollowersChanged();
        onRefreshFinished();
    }

    /**
     * No follows always means the empty state, whatever the base class decides.
     */
    @Override
    public boolean shouldShowEmptyState(int i) {
        List<FollowModel> followed = CommonManager.get().getFollowManager().getFollowed();
        return (followed.size() == 0 || super.shouldShowEmptyState(i));
    }

    @EventBus.EventMethod
    @Keep
    public void onFlagPoleModelChanged(EventBus.FlagPoleModelChangedEvent event) {
        refresh();
    }

    protected abstract String getScreenName();

    /**
     * One holder class serves every row type; viewType is fixed at creation and column is updated
     * on each item bind for the margin logic in onBindViewHolder.
     */
    public class MyNewsViewHolder extends RecyclerView.ViewHolder {
        public final int viewType;
        public final int unused = -1;
        public int column;
        private final Future<ItemCollection> pendingLoad = null;

        public MyNewsViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        /**
         * Reads the topic's collection from the database on the executor at database-read priority
         * and passes it to the callback; a topic absent from the database reaches onSuccess as
         * null, which bindViewContent treats as a cue to download.
         */
        public void loadCollection(TaskResult<ItemCollection> callback, String id) {
            if (pendingLoad != null) {
                pendingLoad.cancel(false);
            }

            ExecutorManager.getExecutor().submit(new PriorityCallbackTask<ItemCollection>(callback) {
                @Override
                protected ItemCollection work() throws Exception {
                    return loadFromDatabase();
                }

                protected ItemCollection loadFromDatabase() {
                    return DatabaseManager.get().getCollection(id);
                }

                @Override
                public Priority getPriority() {
                    return Priority.DATABASE_READ;
                }
            });
        }

        /**
         * The content description adds the localised word for button to the topic name so
         * accessibility services announce the header as tappable; the error text follows the
         * holder's failed flag, which markFollowLoaded sets.
         */
        public void bindFollowModel(final BaseMyNewsAdapter.FollowModelHolder fm) {
            TextView tv = (TextView) itemView.findViewById(R.id.item_layout_header_title);
            tv.setText(fm.followModel.getName());
            tv.setContentDescription(BaseMyNewsByTopicFragment.this.getString(R.string.button) + " " + fm.followModel.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHeaderClicked(fm, view);
                }
            });
            if (fm.failed) {
                itemView.findViewById(R.id.error_text)
                        .setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.error_text)
                        .setVisibility(View.GONE);
            }
        }

        /**
         * Opens the topic page by its follow id through the item actions in actionCollection.
         */
        void onHeaderClicked(final BaseMyNewsAdapter.FollowModelHolder holder, final View v) {
            ((ItemActions)actionCollection.get(ItemActions.class)).openById(holder.followModel.getId());
        }

        /**
         * The column is stored after binding because onBindViewHolder reads it right after
         * bindViewContent to choose left and right margins.
         */
        public void bind(final ItemContent item, final ItemCollection collection, int column) {
            ItemLayout layout = (ItemLayout) itemView;
            layout.bind(item, null);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClicked(item, collection, view);
                }
            });
            this.column = column;
        }

        void onItemClicked(final ItemContent content, final ItemCollection collection,
                final View v) {
            openItem(v, content, collection);
        }

        /**
         * The topic id is kept as the name view's tag so it travels with the recycled view.
         */
        public void bindSuggestedTopic(final BaseMyNewsAdapter.SuggestedTopicsTopicHolder holder) {
            TextView tv = (TextView) itemView.findViewById(R.id.topic_name);
            tv.setText(holder.topicName);
            tv.setTag(holder.topicId);
        }

        /**
         * Items are sorted by time and the tapped item's index in that sorted list is passed, so
         * the opened pager starts on the tapped story with its neighbours in time order.
         */
        private void openItem(View v, ItemContent item, ItemCollection collection) {
            ItemActions itemActions = (ItemActions)actionCollection.get(ItemActions.class);
            List<ItemContent> items = ItemFilterer.sortByTime(collection);
            itemActions.openFromList(items, items.indexOf(item), navigationTitle, v);
        }
    }

    /**
     * Flattens the follow list into typed rows in holders; each position indexes straight into
     * holders, and the row type comes from the holder's getType, except that media items report 5
     * instead of 4.
     */
    public abstract class BaseMyNewsAdapter extends RecyclerView.Adapter<MyNewsViewHolder> {
        protected final LayoutInflater inflater;
        protected final List<Holder> holders = new ArrayList<>();
        final List<FollowModel> followed = new ArrayList<>();
        private int lastAnimatedPosition = 0;

        BaseMyNewsAdapter(LayoutInflater layoutInflater) {
            inflater = layoutInflater;
        }

        /**
         * Returns null for out-of-range positions instead of throwing.
         */
        public Holder getHolder(int pos) {
            return holders.size() <= pos ? null : holders.get(pos);
        }

        @Override
        public MyNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyNewsViewHolder holder = null;
            switch (viewType) {
                case 1:
                    holder = new MyNewsViewHolder(inflater.inflate(R.layout.item_copyright, parent, false), viewType);
                    break;
                // Header top padding follows compact mode at inflation time, so existing headers
                // keep their padding until new ones are created.
                case 2: {
                    ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.view_module_header_clickable_loading,
                            parent, false);
                    View title = viewGroup.findViewById(R.id.item_layout_header_title);
                    title.setPadding(title.getPaddingLeft(),
                            UserPreferences.get().isCompactMode() ? headerPaddingCompact : headerPaddingDefault,
                            title.getPaddingRight(), title.getPaddingBottom());
                    holder = new MyNewsViewHolder(viewGroup, viewType);
                    break;
                }
                case 3:
                    holder = new MyNewsViewHolder(inflater.inflate(R.layout.module_my_news_card_loading, parent, false),
                            viewType);
                    break;
                case 6:
                    holder = new MyNewsViewHolder(inflater.inflate(bannerContainerLayoutId, parent, false), viewType);
                    break;
                case 7:
                    holder = new MyNewsViewHolder(inflater.inflate(R.layout.gnl_article_mpu_container, parent, false),
                            viewType);
                    break;
                case 8:
                    holder = new MyNewsViewHolder(inflater.inflate(R.layout.module_suggested_topics_header, parent, false),
                            viewType);
                    break;
                case 9:
                    holder = new MyNewsViewHolder(inflater.inflate(R.layout.module_suggested_topics_topic, parent, false),
                            viewType);
                    break;
                default:
                    break;
            }
            return holder;
        }

        /**
         * The holder is stored on its view as a tag, content is bound, then margins are set from
         * the holder's view type and column.
         */
        @Override
        public void onBindViewHolder(MyNewsViewHolder holder, int position) {
            holder.itemView.setTag(R.id.tag_view_holder, holder);
            bindViewContent(holder, position);

            GridLayoutManager.LayoutParams lp =
                    (GridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
            if (lp == null) {
                lp = (GridLayoutManager.LayoutParams)layoutManager.generateDefaultLayoutParams();
            }
            // 4 and 5 are the regular and media item views
            if (holder.viewType == 4
                    || holder.viewType == 5) {
                // Outer columns get double horizontal margin so the grid has wider page edges:
                // with 3 columns and an 8 px margin, column 0 gets 16 left and 8 right, column 2
                // gets 8 left and 16 right, and column 1 gets 8 on both sides; with one column
                // both sides are 16.
                lp.setMargins(holder.column == 0 ? itemHorizontalMargin * 2 : itemHorizontalMargin,
                        0,
                        holder.column == columnCount - 1 ? itemHorizontalMargin * 2
                                : itemHorizontalMargin,
                        itemVerticalMargin);
            } else {
                // Footer and suggested-topic rows sit flush; all other rows get only a bottom
                // margin.
                if (holder.viewType == 1
                        || holder.viewType == 8
                        || holder.viewType == 9) {
                    lp.setMargins(0, 0, 0, 0);
                } else {
                    lp.setMargins(0, 0, 0, itemVerticalMargin);
                }
            }

            holder.itemView.setLayoutParams(lp);
        }

        /**
         * Binds each row by type; header rows also trigger loading of their topic's collection
         * until the holder is marked loaded, so rebinding a loaded header starts no new request.
         */
        protected void bindViewContent(MyNewsViewHolder holder, final int position) {
            if (holder.viewType == 2) {
                final FollowModelHolder followHolder = (FollowModelHolder)holders.get(position);

                holder.bindFollowModel(followHolder);
                if (!followHolder.loaded) {
                    holder.loadCollection(new TaskResult<ItemCollection>() {

                        @Override
                        public void onSuccess(final ItemCollection result) {
                            // A collection found in the database is recorded through addChildren;
                            // when none is stored, the app first checks whether downloads are
                            // allowed before hitting the network.
                            if (result != null) {
                                BBCLog.d(TAG, "bindViewAdapter add Children for model in pos" + position + " " + result.getId());
                                adapter.addChildren(followHolder, result, true);
                            } else {
                                DownloadTask.canPerformDownload(endpointProvider, new DownloadTask.CanPerformDownloadCallback() {
                                    @Override
                                    public void onCanPerformDownload(boolean canPerformDownload) {
                                        downloadChildren(followHolder, position, canPerformDownload);
                                    }
                                });
                            }
                        }

                        // If downloads are allowed, the topic is fetched by its follow id and
                        // recorded only when the result is an ItemCollection; if not, the header
                        // is marked loaded and failed so its error text shows.
                        void downloadChildren(final FollowModelHolder fm, final int pos, final boolean canPerformDownload) {
                            if (canPerformDownload){
                                new DownloadTask.Builder(downloadManager, endpointProvider, fm.followModel.getId())
                                        .callback(
                                                new TaskResult<ItemContent>() {
                                                    public void onSuccess(ItemContent result) {
                                                        if (result != null && result instanceof ItemCollection) {
                                                            BBCLog.d(TAG, "bindViewAdapter add Children for model in pos" + pos + " " + result.getId());
                                                            adapter.addChildren(fm, (ItemCollection) result, true);
                                                        }
                                                    }

                                                    public void onFailure(Throwable ex) {
                                                    }
                                                }
                                        )
                                        .submit();
                            } else {
                                adapter.markFollowLoaded(fm);
                            }
                        }

                        // A database error is treated like a refused download: the header is
                        // marked loaded and failed.
                        @Override
                        public void onFailure(Throwable ex) {
                            adapter.markFollowLoaded(followHolder);
                        }

                    }, followHolder.followModel.getId());
                }
            } else if (holder.viewType == 4
                    || holder.viewType == 5) {
                ItemContentHolder contentHolder = (ItemContentHolder)holders.get(position);
                // Column is the item's index within its topic modulo the column count: with 3
                // columns, the item at index 4 goes in column 1.
                holder.bind(contentHolder.content,
                        contentHolder.collection,
                        contentHolder.position % columnCount);
            } else if (holder.viewType == 1) {
                TextView tv = (TextView) holder.itemView.findViewById(R.id.copyright_symbol);
                tv.setText(holder.itemView.getContext()
                                          .getString(R.string.copyright,
                                                  Utils.getCopyrightYear()));

                // The listener removes itself first so the footer is measured only once per bind.
                holder.itemView.getViewTreeObserver()
                               .addOnPreDrawListener(
                               new ViewTreeObserver.OnPreDrawListener() {
                                   @Override
                                   public boolean onPreDraw() {
                                       holder.itemView.getViewTreeObserver()
                                                      .removeOnPreDrawListener(this);
                                       ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                                       // If the footer ends above the bottom of the list, stretch it
                                       // to fill the remaining space.
                                       boolean draw;

                                       // With the list's bottom at 1000 and the footer's top at
                                       // 700 but ending above the list's height, the footer height
                                       // becomes 300; returning false skips this frame so it draws
                                       // after the new layout.
                                       if (holder.itemView.getBottom() < recyclerView.getHeight()) {
                                           lp.height =
                                                   recyclerView.getBottom() - holder.itemView.getTop();
                                           holder.itemView.requestLayout();
                                           draw = false;
                                       } else {
                                           draw = true;
                                       }
                                       return draw;
                                   }
                               }
                                              );
            } else if (holder.viewType == 3) {
                // Placeholders use the subclass's fixed height when set, otherwise the whole list
                // height, so a single loading topic fills the screen.
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (fixedItemHeight > 0) {
                    lp.height = fixedItemHeight;
                } else {
                    lp.height = recyclerView.getHeight();
                }
            } else if (holder.viewType == 9) {
                holder.bindSuggestedTopic((SuggestedTopicsTopicHolder) holders.get(position));
            }
        }

        /**
         * Marks a header as settled and failed, so its error text shows and binding won't retry,
         * and removes the loading row right after it if there is one; with no loading row,
         * countRemoved stays 0.
         */
        void markFollowLoaded(final FollowModelHolder fm) {
            int fmIdx = holders.indexOf(fm);
            fm.loaded = true;
            fm.failed = true;
            int index = fmIdx + 1;
            int countRemoved = 0;
            if (holders.size() > index && holders.get(index) instanceof LoadingHolder) {
                BBCLog.d(TAG, "Removing loading view at idx " + index);
                holders.remove(index);
                countRemoved++;
            }
            notifyItemChanged(fmIdx);
            notifyItemRangeRemoved(index, countRemoved);
        }

        @Override
        public int getItemCount() {
            return holders.size();
        }

        /**
         * Header, loading and item rows derive their ids from the topic id's hash, so all rows of
         * one topic share it; the footer and advert rows use fixed ids.
         */
        @Override
        public long getItemId(int position) {
            long id;
            Holder h = holders.get(position);
            if (h instanceof FollowModelHolder || h instanceof LoadingHolder) {
                id = h.followModel.getId()
                          .hashCode();
            } else if (h instanceof ItemContentHolder) {
                ItemContentHolder ich = (ItemContentHolder)h;
                id = ich.followModel.getId()
                          .hashCode();
            } else if (h instanceof CopyrightFooterHolder) {
                id = 2;
            } else if (h instanceof BannerAdHolder) {
                id = 3;
            } else if (h instanceof MpuAdHolder) {
                id = 4;
            } else {
                id = super.getItemId(position);
            }
            return id;
        }

        /**
         * Media-format items use view type 5 so they get their own view pool, while other item
         * rows keep the holder's type 4.
         */
        @Override
        public int getItemViewType(int position) {
            Holder h = holders.get(position);
            if (h instanceof ItemContentHolder) {
                ItemContentHolder ch = (ItemContentHolder)h;
                if (InternalTypes.isMediaFormat(ch.content.getFormat())) {
                    return 5;
                }
            }
            return h.getType();
        }

        /**
         * Rebuilds every row and refreshes the whole list; advert rows are inserted before the
         * follow whose index matches their position, or after the last follow when the position
         * equals the follow count. With banner 1, MPU 3 and follows A, B, C: A, A-loading, banner,
         * B, B-loading, C, C-loading, MPU, footer.
         */
        public void setFollowed(List<FollowModel> followedList) {
            followed.clear();
            followed.addAll(followedList);
            holders.clear();
            int position = 0;
            for (FollowModel fm : followed) {

                // The else-if means that when both positions are equal only the banner row is
                // added.
                if (position == bannerPosition) {
                    holders.add(new BannerAdHolder());
                } else if (position == mpuPosition) {
                    holders.add(new MpuAdHolder());
                }
                final FollowModelHolder fmh = new FollowModelHolder(fm);
                holders.add(fmh);
                if (collectionsByFollow.containsKey(fm)) {
                    BBCLog.d(TAG, "setFollowed add Childer for model" + fm.getId());
                    addChildren(fmh, collectionsByFollow.get(fm), false);
                } else {
                    // put loading module
                    holders.add(new LoadingHolder(fm));
                }
                position++;
            }

            if (position == bannerPosition) {
                holders.add(new BannerAdHolder());
            } else if (position == mpuPosition) {
                holders.add(new MpuAdHolder());
            }

            holders.add(new CopyrightFooterHolder());
            notifyDataSetChanged();
        }

        /**
         * Synchronized because download and database callbacks may call it from other threads; it
         * records the collection for the next setFollowed and sets loaded only while the header is
         * still in holders.
         */
        public synchronized void addChildren(final FollowModelHolder fm, final ItemCollection collection, final boolean notify) {
            collectionsByFollow.put(fm.followModel, collection);
            final int fmIdx = holders.indexOf(fm);
            if (fmIdx >= 0) {
                fm.loaded = true;
            }

        }

        protected int sizeOf(List<? extends Holder> holder) {
            return holder.size();
        }

        /**
         * Advert views are moved into their container rows each time the row is attached, because
         * the helper owns one banner and one MPU view.
         */
        @Override
        public void onViewAttachedToWindow(MyNewsViewHolder holder) {
            super.onViewAttachedToWindow(holder);

            int viewType = holder.getItemViewType();
            ViewGroup viewGroup = (ViewGroup) holder.itemView;

            if (viewType == 6) {
                advertHelper.addBannerAdToViewGroup(viewGroup);
            } else if (viewType == 7) {
                advertHelper.addMpuAdToViewGroup(viewGroup);
            }

            final int position = holder.getAdapterPosition();
            // Only rows below the furthest row already animated get the entry animation, so
            // scrolling back up doesn't replay it; the last row, the footer, is never animated.
            if (canAnimate && position > lastAnimatedPosition && position < getItemCount() - 1) {
                final View child = holder.itemView;
                final View fV = child;
                final int layerType = child.getLayerType();

                child.animate()
                     .setInterpolator(interpolator)
                     .translationY(0)
                     .setDuration(400)
                     .setListener(new AnimatorListenerAdapter() {
                         @Override
                         public void onAnimationStart(Animator animation) {
                             // Rows start 35 dp below their place, or 70 px at density 2.0, and
                             // slide up over 400 ms on a hardware layer, built at once only when
                             // attached to a window.
                             fV.setTranslationY(35f * child.getContext()
                                            .getResources()
                                            .getDisplayMetrics().density);
                             fV.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                             if (fV.getWindowToken() != null) {
                                 fV.buildLayer();
                             }
                         }

                         @Override
                         public void onAnimationEnd(Animator animation) {
                             // The original layer type and zero offset are restored on both end
                             // and cancel, so a recycled view is never left shifted or stuck on a
                             // hardware layer.
                             fV.setLayerType(layerType, null);
                             fV.setTranslationY(0);
                         }

                         @Override
                         public void onAnimationCancel(Animator animation) {
                             fV.setLayerType(layerType, null);
                             fV.setTranslationY(0);
                         }
                     });
                lastAnimatedPosition = position;
            }
        }

        /**
         * Same time ordering that openItem uses.
         */
        List<ItemContent> sortedItems(ItemCollection collection) {
            return ItemFilterer.sortByTime(collection);
        }

        /**
         * Row model; followModel is null for rows not tied to a topic, such as the footer, advert
         * and suggested-topic rows.
         */
        public abstract class Holder {
            public final FollowModel followModel;

            public Holder() {
                followModel = null;
            }

            public Holder(FollowModel fm) {
                this.followModel = fm;
            }

            public abstract int getType();
        }

        /**
         * loaded stops binding from requesting the collection again; failed shows the header's
         * error text.
         */
        public class FollowModelHolder extends Holder {
            public boolean loaded = false;
            public boolean failed = false;

            public FollowModelHolder(FollowModel fm) {
                super(fm);
            }

            @Override
            public int getType() {
                return 2;
            }
        }

        /**
         * Stands in for a topic's content until markFollowLoaded removes it or setFollowed runs
         * after the collection has been cached.
         */
        public class LoadingHolder extends Holder {
            public LoadingHolder(FollowModel fm) {
                super(fm);
            }

            @Override
            public int getType() {
                return 3;
            }
        }

        /**
         * position is the item's index within its topic and sets its grid column; collection is
         * kept so a tap can open the item among its siblings.
         */
        public class ItemContentHolder extends Holder {
            public final ItemContent content;
            public final int position;
            public final ItemCollection collection;

            public ItemContentHolder(ItemContent content, ItemCollection col, FollowModel follow, int pos) {
                super(follow);
                this.content = content;
                this.position = pos;
                this.collection = col;
            }

            @Override
            public int getType() {
                return 4;
            }
        }

        /**
         * Bound to view type 6, whose container receives the banner advert when attached.
         */
        public class BannerAdHolder extends Holder {
            @Override
            public int getType () {
                return 6;
            }
        }

        /**
         * Bound to view type 7, whose container receives the MPU advert when attached.
         */
        public class MpuAdHolder extends Holder {
            @Override
            public int getType () {
                return 7;
            }
        }

        /**
         * Always the last row; the animation check uses this to skip it.
         */
        public class CopyrightFooterHolder extends Holder {
            @Override
            public int getType() {
                return 1;
            }
        }

        public class SuggestedTopicsHeaderHolder extends Holder {
            protected SuggestedTopicsHeaderHolder() {
                super();
            }

            @Override
            public int getType() {
                return 8;
            }
        }

        /**
         * Carries the id and display name that bindSuggestedTopic writes into the row.
         */
        public class SuggestedTopicsTopicHolder extends Holder {
            public String topicId;
            public String topicName;

            protected SuggestedTopicsTopicHolder() {
                super();
            }

            @Override
            public int getType() {
                return 9;
            }
        }
    }
}
