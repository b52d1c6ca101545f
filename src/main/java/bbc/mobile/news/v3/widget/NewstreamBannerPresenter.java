/*
 * Reads a banner's config map, resolves which content to fetch, loads it in the background and
 * tells a NewstreamBannerView what to show. bindConfig must run first: it sets the header and
 * margin, turns the "newstream-id" entry into a CPS id through AppConfig, and starts the first
 * fetch. Each fetch result arrives on the main thread and is cached in collection, after which the
 * view gets a summary (relative time and relation count). showContent later hands the cached
 * collection, with a NewstreamMeta, to the view in full. The subscription field ties fetches
 * together, so a new fetch or unsubscribe cancels the one in flight.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;

import bbc.mobile.news.v3.common.AppConfig;
import bbc.mobile.news.v3.common.executors.SingleTaskScheduler;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

class NewstreamBannerPresenter {

    public static final String TAG = NewstreamBannerPresenter.class.getSimpleName();
    private static final BaseNewsDateUtils dateUtils = (BaseNewsDateUtils) FlavoredManagers.lookup(BaseNewsDateUtils.class);
    /**
     * Static, so every presenter instance fetches with the same fresh and stale lifetimes.
     */
    private static final FetchOptions fetchOptions = new FetchOptions.Builder()
            .setStaleLifetimeMs(10, TimeUnit.MINUTES)
            .setFreshLifetimeMs(5, TimeUnit.MINUTES)
            .createFetchOptions();

    private final FeatureConfigurationProvider featureConfigProvider;
    private final NewstreamBannerView view;
    private final Context context;
    private final ItemFetcher<ItemContent> itemFetcher;
    private final Scheduler scheduler;
    /**
     * Last collection received; null until the first successful load, and it is only ever replaced
     * by a later collection, never cleared.
     */
    private ItemCollection collection;
    private String title;
    private String subtitle;
    private String cpsId;
    private String newstreamId;
    /**
     * Null before the first fetch; afterwards it holds the latest fetch, which cancels its
     * predecessor first.
     */
    private Subscription subscription;

    NewstreamBannerPresenter(Context context, NewstreamBannerView view,
                             FeatureConfigurationProvider featureConfigurationProvider, ItemFetcher<ItemContent> itemFetcher) {
        this.context = context;
        this.featureConfigProvider = featureConfigurationProvider;
        this.itemFetcher = itemFetcher;
        this.view = view;
        this.scheduler = SingleTaskScheduler.create();
    }

    /**
     * Title and subtitle keep their previous values when their keys are absent, yet the header is
     * set on every call, so a second config without "title" re-shows the old title. The view is
     * switched to loading and a fetch starts whatever the config contains.
     */
    void bindConfig(Object data) {
        Map<String, Object> config = (Map<String, Object>) data;

        if (config != null && config.containsKey("title")) {
            title = (String) config.get("title");
        }
        if (config != null && config.containsKey("subtitle")) {
            subtitle = (String) config.get("subtitle");
        }
        view.setHeader(title, subtitle);

        // The value is expected as a Double in dp; it is converted to pixels with the context and
        // cast to int, dropping any fraction. With no entry, null is passed so the view can drop
        // any earlier margin.
        if (config != null && config.containsKey("margin-top")) {
            Double marginTopDP = (Double) config.get("margin-top");
            view.setMarginTop((int) Utils.dipToPixels(context, marginTopDP.floatValue()));
        } else {
            view.setMarginTop(null);
        }

        // The CPS id used by every later fetch comes from the newstream instance config; without
        // this key the previous newstreamId and cpsId stay as they were.
        if (config != null && config.containsKey("newstream-id")) {
            newstreamId = (String) config.get("newstream-id");
            cpsId = AppConfig.getNewstream(featureConfigProvider.getNewstream(), newstreamId).getCpsId();
        }

        view.showLoading();
        fetchContent();
    }

    /**
     * With a cached collection, the instance config is looked up again on each call, and its
     * welcome flag is passed as the view's animate argument. Without one, this only starts a new
     * fetch and leaves the view as it is.
     */
    void showContent() {
        if (collection != null) {
            AppConfig.NewstreamInstanceConfig newstreamInstanceConfig = AppConfig.getNewstream(featureConfigProvider.getNewstream(), newstreamId);
            NewstreamMeta newstreamMeta = createMeta(collection);
            view.showCollection(collection, newstreamMeta, newstreamId, newstreamInstanceConfig.isWelcomeEnabled());
        } else {
            fetchContent();
        }
    }

    /**
     * Does nothing until bindConfig has resolved a cpsId, so an early refresh cannot start a
     * fetch.
     */
    void refresh() {
        if (cpsId != null) {
            fetchContent();
        }
    }

    /**
     * Can be called repeatedly and before any fetch has run.
     */
    void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void fetchContent() {
        // Each fetch cancels the previous one before storing its own subscription. The work runs
        // on the scheduler and results arrive on the main thread.
        unsubscribe();
        subscription = itemFetcher.fetch(cpsId, fetchOptions)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> NewstreamBannerPresenter.this.onContentLoaded((ItemContent) item), NewstreamBannerPresenter.this::onError);
    }

    void onError(Throwable throwable) {
        view.showError();
    }

    private void onContentLoaded(ItemContent content) {
        // Only an ItemCollection is cached and shown; any other content type, like a fetch
        // failure, ends in the view's error state.
        if (content instanceof ItemCollection) {
            collection = (ItemCollection) content;
            updateView();
        } else {
            view.showError();
        }
    }

    /**
     * Shows only the summary; the collection itself reaches the view through showContent. The
     * counter is the relation count as text, so 12 relations give "12", and the timestamp is
     * relative to the current clock.
     */
    private void updateView() {
        String timestamp = dateUtils.formatRelativeTime(context, true, System.currentTimeMillis(), collection.getLastUpdated());
        String counter = String.valueOf(collection.getRelations().size());
        view.showCollectionInfo(collection, timestamp, counter);
    }

    private NewstreamMeta createMeta(ItemCollection collection) {
        long lastUpdated = collection.getLastUpdated();
        boolean allowAdvertising = collection.getAllowAdvertising();
        String iStatsCounterName = collection.getIStatsCounterName();
        return NewstreamMeta.create(newstreamId, lastUpdated, iStatsCounterName, allowAdvertising);
    }
}
