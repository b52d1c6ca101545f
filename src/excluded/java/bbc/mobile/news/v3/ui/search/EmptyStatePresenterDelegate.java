package bbc.mobile.news.v3.ui.search;

import android.support.annotation.VisibleForTesting;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.content.model.content.ContentUtils;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.MetricsModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.adapters.chipset.ChipSet;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.TopicChipMapper;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.subheading.SimpleSubheader;
import bbc.mobile.news.v3.util.CollectionUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;

public final class EmptyStatePresenterDelegate {
    /**
     * Static, so every delegate shares these trending-topic fetch options: fresh lifetime of one
     * minute, stale lifetime of one day.
     */
    private final static FetchOptions fetchOptions = new FetchOptions.Builder()
            .setStaleLifetimeMs(1, TimeUnit.DAYS)
            .setFreshLifetimeMs(1, TimeUnit.MINUTES)
            .createFetchOptions();

    @Inject
    @Named
    ItemFetcher<ItemContent> itemFetcher;

    @Inject
    DefaultContentProvider defaultContentProvider;

    @Inject
    AppConfigurationProvider appConfigurationProvider;

    private final SearchPresenter.View view;

    EmptyStatePresenterDelegate(final SearchPresenter.View view) {
        this.view = view;
    }

    // Trending, followed and reading-history sections, joined into one list
    Observable<List<Diffable>> loadEmptyState() {
        // Sections are concatenated in a fixed order: trending, then followed, then metrics.
        return Observable.a(
                loadTrendingTopics(appConfigurationProvider),
                loadFollowedSection(CommonManager.get().getFollowManager().getFollowed()),
                loadMetricsSection(),
                (trending, followed, metrics) -> CollectionUtils.concatenate(trending, followed, metrics));
    }

    private Observable<List<Diffable>> loadMetricsSection() {
        Observable loadedMetrics;
        // The suggested-topics lookup runs right here, before the chain exists, so its
        // DatabaseException is caught rather than thrown out of loadEmptyState.
        try {
            // A null result from the lookup is checked for explicitly. Topics whose id is in the
            // default content are dropped, and the section is built only if any remain.
            loadedMetrics = Observable.b(MetricsManager.getInstance().getSuggestedTopics(30))
                    .e(metricsModels -> metricsModels == null ? Observable.a() : Observable.a(metricsModels))
                    .d(metricsModel -> isNotDefaultContent(metricsModel))
                    .n()
                    .d(metricsModels -> !metricsModels.isEmpty())
                    .j(metricsModels -> loadBasedOnSection(metricsModels))
                    .n()
                    .c(Collections.emptyList())
                    .h(throwable -> Collections.emptyList());
        } catch (DatabaseManager.DatabaseException e) {
            loadedMetrics = Observable.b(e);
        }
        return loadedMetrics;
    }

    /**
     * True when the topic id is not in the default content provider's set.
     */
    Boolean isNotDefaultContent(MetricsModel metricsModel) {
        return !defaultContentProvider.isInDefaultContent(metricsModel.id);
    }

    /**
     * Subheader with the based-on title, followed by the chips for the given models.
     */
    Observable loadBasedOnSection(List<MetricsModel> models) {
        return Observable.a(
                buildSubheader(view.getTitles().basedOnTitle()),
                buildBasedOnChips(models)
        );
    }

    /**
     * Each section builds its chip set under its own fixed key, so the three sections' keys
     * differ.
     */
    private Observable<Diffable> buildBasedOnChips(List<MetricsModel> models) {
        return Observable.a(models)
                .f(metricsModel -> TopicChipMapper.fromMetricsModel(metricsModel, Navigation.ReferralSource.SEARCH))
                .n()
                .f(chips -> ChipSet.of(chips, "base-on-what-you-topics"));
    }

    /**
     * The follow list is read once, when loadEmptyState is called. An empty list gives no
     * subheader and no chips.
     */
    @VisibleForTesting
    Observable<List<Diffable>> loadFollowedSection(final List<FollowModel> followState) {
        return Observable.b(followState)
                .d(followModels -> !followModels.isEmpty())
                .j(followModels -> buildYourTopicsSection(followModels))
                .n()
                .c(Collections.emptyList())
                .h(throwable -> Collections.emptyList());
    }

    /**
     * The list is raw. Every element must be a FollowModel, or the cast in buildYourTopicsChips
     * throws ClassCastException.
     */
    Observable buildYourTopicsSection(final List followState) {
        return Observable.a(
                buildSubheader(view.getTitles().yourTopicsTitle()),
                buildYourTopicsChips(followState)
        );
    }

    private Observable<SimpleSubheader> buildSubheader(final String yourTopics) {
        return Observable.b(SimpleSubheader.create(yourTopics));
    }

    private Observable<Diffable> buildYourTopicsChips(List<FollowModel> followState) {
        return Observable.b(followState)
                .e(o -> Observable.a((List<FollowModel>) o))
                .f(o -> TopicChipMapper.fromFollowModel((FollowModel) o, Navigation.ReferralSource.SEARCH))
                .n()
                .f(chips -> ChipSet.of(chips, "your-topics"));
    }

    @VisibleForTesting
    Observable<List<Diffable>> loadTrendingTopics(final AppConfigurationProvider appConfigurationProvider) {
        // A null or empty trending id skips the fetch entirely and yields an empty section.
        if (appConfigurationProvider.getTrendingTopicsId() == null ||
                appConfigurationProvider.getTrendingTopicsId().isEmpty()) {
            return Observable.b(Collections.<Diffable>emptyList());
        }

        // The instanceof check discards any fetched content that is not an ItemCollection.
        return itemFetcher.fetch(appConfigurationProvider.getTrendingTopicsId(), fetchOptions)
                .d(itemContent -> itemContent instanceof ItemCollection)
                .f(itemContent -> (ItemCollection) itemContent)
                .f(itemCollection -> ContentUtils.getTopicCollections(itemCollection))
                .j(itemCollections -> buildTrendingSection(itemCollections))
                .a(Diffable.class)
                .n()
                .h(throwable -> Collections.emptyList());
    }

    Observable buildTrendingSection(ItemCollection[] itemCollections) {
        return Observable.a(
                buildSubheader(view.getTitles().trendingTopicsTitle()),
                buildTrendingChips(itemCollections)
        );
    }

    private Observable<ChipSet> buildTrendingChips(ItemCollection[] itemCollections) {
        return Observable.b(itemCollections)
                .e(o -> Observable.a((ItemCollection[]) o))
                .f(itemCollection -> TopicChipMapper.fromItemCollection(itemCollection, Navigation.ReferralSource.SEARCH))
                .n()
                .f(chips -> ChipSet.of(chips, "trending-topics"));
    }
}
