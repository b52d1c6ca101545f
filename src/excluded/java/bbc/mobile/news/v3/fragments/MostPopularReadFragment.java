/*
 * Shows the most-read stories as a grid of layoutables. Content arrives through MostPopularLoader,
 * with this fragment as its callbacks. onLoadFinished stores the collection, clears the adapter
 * and calls refreshRecyclerView. With no adapter held, that posts a pre-draw listener which waits
 * until the recycler is measured and then builds a LayoutManagerAdapter on a background executor
 * through LayoutTask. The content, adapter, span lookup and advert helper are shared across these
 * steps, and applyLayoutAdapter is the one place that keeps the adapter and span lookup in step.
 * Pull, limited and flag-pole refreshes re-request the loader with different argument bundles.
 */
package bbc.mobile.news.v3.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.ads.common.ads.FragmentAdvertHelper;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.layout.AdCallback;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.common.loaders.GenericLoader;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.content.model.content.ContentUtils;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.layout.LayoutManagerAdapter;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.OnItemClickListener;
import bbc.mobile.news.v3.layout.layoutables.MostPopularLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutFilter;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.loaders.MostPopularLoader;
import bbc.mobile.news.v3.managers.LayoutManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemLiveEventExt;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.filter.FinderUtils;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.view.LayoutableItemDecoration;
import bbc.mobile.news.v3.view.LayoutableSpanSizeLookUp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the AdCallback for adverts placed by the layout, forwarding each successful advert
 * load to the current adapter.
 */
public class MostPopularReadFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<GenericLoader.LoaderResults<ItemCollection>>,
        AdCallback {

    /**
     * Last collection applied; null until the first load delivers results, and while null, page
     * views send nothing and loadLayoutAsync returns without calling back.
     */
    private ItemContent content;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Shared with sibling pages when the parent is a TopLevelPagerFragment, otherwise owned by
     * this fragment; it is also handed to each LayoutResult.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Null until a layout build succeeds, and nulled again whenever a new collection arrives; a
     * null value is what makes refreshRecyclerView schedule a fresh build.
     */
    private LayoutManagerAdapter layoutAdapter;
    private ItemActions itemActions;
    /**
     * Created before any adapter exists; applyLayoutAdapter re-points it at each new adapter so
     * span sizes follow the current layout.
     */
    private final LayoutableSpanSizeLookUp spanSizeLookUp = new LayoutableSpanSizeLookUp(layoutAdapter);
    private final FragmentAdvertHelperInterface advertHelper = new FragmentAdvertHelper();

    public static MostPopularReadFragment newInstance() {
        return new MostPopularReadFragment();
    }

    /**
     * Key matched against layout models in buildLayoutAdapter's filter; subclasses override it to
     * pick a different layout.
     */
    protected String getUrlPath() {
        return "/newsapps/news/most_read";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Subscription for the flag-pole event, paired with the unsubscribe in onDestroyView.
        EventBus.get().subscribe(this);

        // The themed inflater is used both for the base view and for the collection layout placed
        // in the content container.
        LayoutInflater inflaterThemed = LayoutInflater.from(getThemedContext());
        ViewGroup v = (ViewGroup) super.onCreateView(inflaterThemed, container, savedInstanceState);
        getContentContainer().addView(inflaterThemed.inflate(R.layout.fragment_layout_collection, container, false));

        // Adverts start hidden; content may still be null here, and onLoadFinished hands the real
        // collection over later through setItemContent.
        advertHelper.initialiseAndHideAdverts(inflaterThemed, this.getUserVisibleHint(), content, this);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        itemActions = new ItemActions(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.a(new LayoutableItemDecoration());

        // Pages inside a TopLevelPagerFragment use the parent's view pool so item views can be
        // reused across pages.
        if (recyclerView != null && getParentFragment() instanceof TopLevelPagerFragment) {
            recycledViewPool = ((TopLevelPagerFragment) getParentFragment()).getRecycledViewPool();
        } else {
            recycledViewPool = new RecyclerView.RecycledViewPool();
        }

        recyclerView.setRecycledViewPool(recycledViewPool);

        if (recyclerView != null) {
            // Twelve spans; the span lookup decides how many of them each layoutable takes.
            layoutManager = new GridLayoutManager(getActivity(), 12);
            layoutManager.setSpanSizeLookup(spanSizeLookUp);
            recyclerView.setLayoutManager(layoutManager);
        }

        // The loader call with this fragment as callbacks is made when the lookup for id 0 gives
        // null or no collection is held yet; otherwise the held content and adapter are reused
        // through refreshRecyclerView.
        if (getLoaderManager().b(0) == null || content == null) {
            getLoaderManager().b(0, Bundle.EMPTY, this);
        } else {
            refreshRecyclerView();
        }

        // Posted to the UI handler so refreshVisibility runs after onViewCreated has returned.
        this.getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                MostPopularReadFragment.this.refreshVisibility();
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);

        // Detaching lets the recycler drop its views while layoutAdapter stays held, so a
        // recreated view gets the same adapter swapped back in by refreshRecyclerView.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    /**
     * When the base class reports visibility unhandled, replays a false-then-true transition and
     * restores the original hint, all through super so this class's page view and advert calls are
     * not fired for the intermediate values.
     */
    private void refreshVisibility() {
        if (!isVisibilityHandled()) {
            boolean visible = getUserVisibleHint();
            super.setUserVisibleHint(false);
            super.setUserVisibleHint(true);
            super.setUserVisibleHint(visible);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every hint change, visible or not; the sendPageView override drops it while
        // content is null.
        this.sendPageView(content, getCounterName(), "index");
        this.advertHelper.onSetUserVisibleHint(isVisibleToUser);
    }

    @Override
    public Loader<GenericLoader.LoaderResults<ItemCollection>> onCreateLoader(int id, Bundle args) {
        // The loader is tied to the policy's most-popular id; args is empty for the first request
        // and carries the flag set by onPullRefresh or onLimitedRefresh otherwise.
        return new MostPopularLoader(getActivity(), args, ((PolicyModel) PolicyManager.get().getModel()).getMostPopularId());
    }

    /**
     * Override and return true to notify the user when updated content is available.
     *
     * @return true to enable.
     */
    @Override
    protected boolean isUpdateNotifyEnabled() {
        return false;
    }

    @Override
    public void onLoadFinished(final Loader<GenericLoader.LoaderResults<ItemCollection>> loader, final GenericLoader.LoaderResults<ItemCollection> data) {
        if (data != null && data.results != null) {
            // With an adapter already attached and no refresh running, the current list is shown
            // and the new data may be offered instead of applied.
            if (!isRefreshing() && recyclerView.getAdapter() != null) {
                showContent(R.id.recyclerview);
                // Content is already shown, offer the update instead of replacing it
                if (getUserVisibleHint() && content != data.results && content.getEtag() != null && !content.getEtag().equals(data.results.getEtag()) && isUpdateNotifyEnabled()) {
                    // The offer needs all five conditions: visible, a different object, a known
                    // etag, a differing etag and notification enabled; isSameContent can still
                    // hold back the snackbar, but the method returns either way.
                    boolean isTheSame = isSameContent(data.results, content);
                    if (!isTheSame) {
                        BBCSnackbar.showUpdateAvailable(recyclerView, this);
                    }
                    return;
                }
            }
            // Received fresh data, if not old then update content and layout
            boolean isNew = isRefreshing() || content == null || content.getEtag() == null || (content != data.results && !content.getEtag().equals(data.results.getEtag()));
            if (isNew) {
                // New data
                content = data.results;
                advertHelper.setItemContent(content);
                showLoading();
                // Nulling the adapter is what sends the following refreshRecyclerView down the
                // scheduled rebuild path for the new collection.
                applyLayoutAdapter(null); // Clear instantly, for animation purposes
                recyclerView.setAdapter(null); // Clear instantly, for animation purposes
            }
            sendPageView(content, getCounterName(), "index");
            refreshRecyclerView();
        } else if (data != null && data.error != null) {
            // With no adapter nothing is on screen, so a full error view is shown; otherwise the
            // old list stays and the error appears only as a snackbar while visible.
            if (recyclerView.getAdapter() == null) {
                // IO failures and download failures share the network message; any other throwable
                // gets the generic one.
                if (data.error instanceof IOException) {
                    showError(R.string.error_network);
                } else if (data.error instanceof DownloadManager.DownloadException) {
                    showError(R.string.error_network);
                } else {
                    showError(R.string.error_other);
                }
                BBCLog.e(TAG, "Error loading most popular", data.error);
            } else {
                if (getUserVisibleHint()) {
                    BBCSnackbar.showError(recyclerView, data.error);
                }
                stopRefreshing();
            }
        }
    }

    /**
     * Reattaches a held adapter only when the recycler has none, so an adapter already shown is
     * not swapped; with no adapter held, a build is scheduled instead.
     */
    private void refreshRecyclerView() {
        if (layoutAdapter != null) {
            if (recyclerView != null && recyclerView.getAdapter() == null) {
                recyclerView.swapAdapter(layoutAdapter, true);
            }
        } else {
            scheduleRecyclerRefresh();
        }
    }

    private void scheduleRecyclerRefresh() {
        // Posting defers registration until the recycler's queued work has run, and the pre-draw
        // listener then waits for a measured width.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                registerPreDrawListener();
            }
        });
    }

    /**
     * Gates layout building on a measured recycler, since each LayoutResult is built from the
     * recycler; returning true lets every pre-draw pass go on drawing.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // try again later
            if (recyclerView == null || recyclerView.getMeasuredWidth() == 0) {
                // Width not known yet: nothing is loaded and a later pre-draw tries again.
                return true;
            }
            recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
            if (layoutAdapter == null) {
                // call load layout
                loadLayoutAsync(new TaskResult<LayoutManagerAdapter>() {
                    @Override
                    public void onSuccess(LayoutManagerAdapter result) {
                        applyResult(result);
                    }

                    @Override
                    public void onFailure(Throwable result) {
                        showErrorMessage(getActivity() != null ? getString(R.string.error_other) : result.getMessage());
                    }

                    public void applyResult(final LayoutManagerAdapter result) {
                        applyLayoutAdapter(result);
                        // The result arrives asynchronously, so views are touched only while the
                        // fragment still has an activity.
                        if (getActivity() != null) {
                            if (recyclerView != null) {
                                recyclerView.swapAdapter(layoutAdapter, true);
                            }
                            showContent(R.id.recyclerview);
                        }

                    }
                });

            } else {
                // With an adapter already present, loadLayoutAsync hands back that same adapter,
                // which is only reattached if the recycler has none.
                loadLayoutAsync(new TaskResult<LayoutManagerAdapter>() {
                    @Override
                    public void onSuccess(LayoutManagerAdapter result) {
                        applyResult(result);
                    }

                    @Override
                    public void onFailure(Throwable result) {
                        BBCLog.e(TAG, "Error updating most popular", result);
                    }

                    private void applyResult(final LayoutManagerAdapter result) {
                        // Copies the result's layout into the held adapter instead of replacing
                        // it, so the span lookup and recycler keep the same adapter object.
                        if (layoutAdapter != null && layoutManager != null && result != null) {
                            layoutAdapter.setLayoutResult(result.getLayoutResult());
                            if (recyclerView != null && recyclerView.getAdapter() == null) {
                                recyclerView.swapAdapter(layoutAdapter, true);
                            }
                            showContent(R.id.recyclerview);
                        }
                    }
                });
            }

            return true;
        }
    };

    /**
     * Registers on the root view's tree observer; does nothing when the recycler or its root view
     * is missing.
     */
    void registerPreDrawListener() {
        if (recyclerView != null && recyclerView.getRootView() != null) {
            recyclerView.getRootView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    @SuppressWarnings("unchecked")
    private void loadLayoutAsync(final TaskResult<LayoutManagerAdapter> callback) {
        // With no collection nothing is built and the callback is never invoked.
        if (content == null) {
            return;
        }
        // A held adapter is returned at once on the calling thread, without a rebuild.
        if (layoutAdapter != null) {
            callback.onSuccess(layoutAdapter);
            return;
        }

        // Otherwise the build runs as a LayoutTask on the shared executor.
        ExecutorManager.getExecutor().submit(new LayoutTask(callback));
    }

    /**
     * Executor task built with the caller's callback; its work produces the adapter, and it
     * reports LAYOUT_ENGINE as its priority.
     */
    private class LayoutTask extends PriorityCallbackTask {

        private LayoutTask(TaskResult<LayoutManagerAdapter> callback) {
            super(callback);
        }

        @Override
        protected Object work() throws Exception {
            return buildLayoutAdapter();
        }

        @Override
        public Priority getPriority() {
            return Priority.LAYOUT_ENGINE;
        }

        /**
         * Returns null when there is no content or the fragment has left its activity. Filters all
         * layout models by this fragment's URL path and orientation (anything not portrait counts
         * as landscape), takes the most specific match and binds it to the collection's relations;
         * adverts are allowed when vendor mode is on or the content permits them. With no match it
         * logs and throws IllegalArgumentException.
         */
        protected LayoutManagerAdapter buildLayoutAdapter() throws Exception {
            LayoutManagerAdapter layoutAdapter = null;
            if (content != null && getActivity() != null) {
                Configuration config = getActivity().getResources().getConfiguration();
                LayoutFilter.Builder builder = new LayoutFilter.Builder().setContent(getUrlPath());
                builder.setOrientation(config.orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape");
                LayoutFilter layoutFilter = builder.build();
                List<LayoutModel> layouts = FinderUtils.findIn(((LayoutMap) LayoutManager.getInstance().getModel()).values(), new LayoutFilter.ByFilter(layoutFilter));
                if (layouts != null && layouts.size() != 0) {
                    LayoutModel layout = LayoutFilter.getLayoutWithHighestSpecificity(layouts);
                    layoutAdapter = new LayoutManagerAdapter(itemActions, itemClickListener, advertHelper, getLoaderManager());
                    LayoutResult layoutResult = new LayoutResult(recyclerView, itemActions, content.getRelations(), layout, recycledViewPool, layoutAdapter, getParentFragment(), SharedPreferencesManager.isVendorModeEnabled() || content.getAllowAdvertising());
                    layoutAdapter.setLayoutResult(layoutResult);
                } else {
                    BBCLog.e(TAG, "Cannot find valid layout for: " + layoutFilter);
                    throw new IllegalArgumentException("Cannot find valid layout for: " + layoutFilter);
                }
            }

            return layoutAdapter;
        }
    }

    /**
     * The only place layoutAdapter is assigned, so the span lookup sees the same adapter as the
     * fragment; passing null clears both.
     */
    private void applyLayoutAdapter(LayoutManagerAdapter layoutAdapter) {
        this.layoutAdapter = layoutAdapter;
        this.spanSizeLookUp.setAdapter(layoutAdapter);
    }

    @Override
    public void onLoaderReset(final Loader<GenericLoader.LoaderResults<ItemCollection>> loader) {
        if (loader != null) {
            loader.stopLoading();
        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();

        CommonManager.get().getAnalyticsManager()
                .sendDragAction();
        Bundle b = new Bundle();
        b.putBoolean("full_refresh", true);
        // Unlike the first load, this request carries the full_refresh flag, and an analytics drag
        // action is sent first.
        getLoaderManager().b(0, b, this);
    }

    @Override
    public void onLimitedRefresh() {
        super.onLimitedRefresh();

        // Only while attached: the list is detached and a loading view shown before the
        // limited_refresh request, so onLoadFinished skips the update-offer branch and reattaches
        // or rebuilds the list.
        if (getActivity() != null) {
            showLoading();

            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }

            Bundle b = new Bundle();
            b.putBoolean("limited_refresh", true);
            getLoaderManager().b(0, b, this);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView != null ? recyclerView.canScrollVertically(direction) : super.canScrollVertically(direction);
    }

    protected String getCounterName() {
        return "news.most_popular.read.page";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resent on each resume; skipped while content is null.
        sendPageView(content, getCounterName(), "index");
    }

    /**
     * Scroll to top of stream.
     */
    @Override
    public void scrollToTop() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.c(0);
        }
    }

    private final PicassoScrollListener picassoScrollListener = new PicassoScrollListener(ImageManager.getPicasso());

    /**
     * Passes each scroll-state change on to the Picasso listener built on the shared image Picasso
     * instance.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            picassoScrollListener.onScrollStateChanged(newState);
        }
    };

    /**
     * Sends click analytics, then opens the clicked story either within the full list of the
     * collection's relations or on its own.
     */
    private final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Layoutable layoutable, View v) {
            // Send analytics meta data
            AnalyticsModel model = layoutable.getReferringModel();
            CommonManager.get().getAnalyticsManager().sendClickAction(
                    "index-story-link", model);
            CommonManager.get().getAnalyticsManager().setReferringAction(layoutable.getReferringModel());

            MostPopularLayoutable.MostPopularData data = (MostPopularLayoutable.MostPopularData) layoutable.getData();
            RelationModel model1 = data.relation;
            // Collects every related item for openItems and records the clicked one's position by
            // id. Example: ids x, y, z with y clicked gives index 1; if an id appears twice, the
            // last match wins.
            List<ItemContent> itemContentList = new ArrayList<>();
            int i = 0;
            int index = -1;
            for (ItemContent relation : ContentUtils.getItemContents(content.getRelations())) {
                if (relation.getId().equals(model1.getContent().getId())) {
                    index = i;
                }
                itemContentList.add(relation);
                i++;
            }

            // An item not among the collection's relations is opened alone: live events by share
            // URL in the in-app browser, anything else through a navigation intent.
            if (index != -1) {
                itemActions.openItems(itemContentList, index, getString(R.string.navigation_most_popular), v);
            } else {
                ItemContent content = (ItemContent) model1.getContent();
                if (content instanceof ItemLiveEventExt) {
                    InAppBrowserHelper.openUrl(getActivity(), v, content.getShareUrl());
                } else {
                    getActivity().startActivity(Navigation.createIntent(content));
                }
            }

        }
    };

    @Override
    public String getTitle() {
        // Falls back to the base title when detached, since getString needs an activity.
        return getActivity() != null ? getString(R.string.most_read) : super.getTitle();
    }

    @Override
    public void announceForAccessibility(boolean force) {
        super.announceForAccessibility(force);
        if (force) {
            AccessibilityUtils.announce(getView(), getTitle());
        }
    }

    //Flagpole Event Callback
    @EventBus.EventMethod
    @Keep
    public void onFlagPoleModelChanged(EventBus.FlagPoleModelChangedEvent event) {
        // A flag-pole model change reloads through the same path as a user pull, analytics drag
        // action included.
        onPullRefresh();
    }

    @Override
    public void onAdRequestFailed(Layoutable layoutable) {
    }

    @Override
    public void onAdRequestSucceeded(View view, Layoutable layoutable) {
        // Tells the held adapter an advert view has loaded; failed requests are ignored.
        if (layoutAdapter != null) {
            layoutAdapter.onAdvertLoaded();
        }
    }

    @Override
    protected void sendPageView(final ItemContent content, final String counterName, final String href) {
        // Guards every page-view call in this class, so calls before the first collection arrives
        // send nothing.
        if (content != null) {
            super.sendPageView(content, counterName, href);
        }
    }
}
