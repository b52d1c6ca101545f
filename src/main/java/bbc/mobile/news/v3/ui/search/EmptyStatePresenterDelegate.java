/*
 * Builds the search screen's empty-state list from three sources: trending topics fetched from a
 * configured collection, topics the user follows, and topics suggested from reading metrics. Each
 * loader turns its source into an Observable that emits one list, holding a subheader followed by
 * a single chip set, or an empty list when the source has nothing or fails. Because every loader
 * falls back this way, loadEmptyState can always join the three lists. The injected fields must be
 * set before loadEmptyState runs, and the view supplies the subheader strings.
 */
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
import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;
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
     * Trending content is treated as fresh for one minute and may be served stale for up to one
     * day; the options are static, so every instance shares them.
     */
    private final static FetchOptions fetchOptions = new FetchOptions.Builder()
            .setStaleLifetimeMs(1, TimeUnit.DAYS)
            .setFreshLifetimeMs(1, TimeUnit.MINUTES)
            .createFetchOptions();

    @Inject
    @Named(ItemFetcher.SINGLE)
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
        // combineLatest emits only after every source has emitted at least once, so a loader that
        // completed without emitting would block the whole empty state; each loader therefore
        // always emits a list.
        return Observable.combineLatest(
                loadTrendingTopics(appConfigurationProvider),
                loadFollowedSection(CommonManager.get().getFollowManager().getFollowed()),
                loadMetricsSection(),
                (trending, followed, metrics) -> CollectionUtils.concatenate(trending, followed, metrics));
    }

    private Observable<List<Diffable>> loadMetricsSection() {
        Observable loadedMetrics;
        try {
            // Topics found in default content are dropped. If three topics come back and all three
            // are default content, the filter after toList leaves the stream empty, defaultIfEmpty
            // gives an empty list, and no subheader is shown. A DatabaseException thrown while
            // building the chain is caught below; errors raised later are handled by
            // onErrorReturn.
            loadedMetrics = Observable.just(MetricsManager.getInstance().getSuggestedTopics(30))
                    .flatMap(metricsModels -> metricsModels == null ? Observable.empty() : Observable.from(metricsModels))
                    .filter(metricsModel -> isNotDefaultContent(metricsModel))
                    .toList()
                    .filter(metricsModels -> !metricsModels.isEmpty())
                    .switchMap(metricsModels -> loadBasedOnSection(metricsModels))
                    .toList()
                    .defaultIfEmpty(Collections.emptyList())
                    .onErrorReturn(throwable -> Collections.emptyList());
        } catch (DatabaseManager.DatabaseException e) {
            loadedMetrics = Observable.just(Collections.<Diffable>emptyList());
        }
        return loadedMetrics;
    }

    /**
     * Returns true when the topic id is not part of the default content, which keeps those topics
     * out of the suggestions.
     */
    Boolean isNotDefaultContent(MetricsModel metricsModel) {
        return !defaultContentProvider.isInDefaultContent(metricsModel.id);
    }

    Observable loadBasedOnSection(List<MetricsModel> models) {
        // concat subscribes to the chips only after the subheader completes, so the subheader
        // always comes first in the section.
        return Observable.concat(
                buildSubheader(view.getStringFactory().basedOnReadTopics()),
                buildBasedOnChips(models)
        );
    }

    private Observable<Diffable> buildBasedOnChips(List<MetricsModel> models) {
        // Each metrics model becomes one chip, and all the chips are gathered into a single
        // ChipSet under a fixed key, so the section is one list item however many topics there
        // are.
        return Observable.from(models)
                .map(metricsModel -> (Chip) TopicChipMapper.fromMetricsModel(metricsModel, Navigation.ReferralSource.SEARCH))
                .toList()
                .map(chips -> ChipSet.of(chips, "base-on-what-you-topics"));
    }

    @VisibleForTesting
    Observable<List<Diffable>> loadFollowedSection(final List<FollowModel> followState) {
        // An empty follow list is filtered out, so no subheader appears, and defaultIfEmpty then
        // emits an empty list. A non-empty list yields a two-element list: the subheader, then the
        // chip set.
        return Observable.just(followState)
                .filter(followModels -> !followModels.isEmpty())
                .switchMap(followModels -> buildYourTopicsSection(followModels))
                .toList()
                .defaultIfEmpty(Collections.emptyList())
                .onErrorReturn(throwable -> Collections.emptyList());
    }

    Observable buildYourTopicsSection(final List followState) {
        return Observable.concat(
                buildSubheader(view.getStringFactory().myTopics()),
                buildYourTopicsChips(followState)
        );
    }

    private Observable<SimpleSubheader> buildSubheader(final String yourTopics) {
        return Observable.just(SimpleSubheader.create(yourTopics));
    }

    private Observable<Diffable> buildYourTopicsChips(List<FollowModel> followState) {
        // The casts are needed because buildYourTopicsSection passes the list on as a raw type.
        return Observable.just(followState)
                .flatMap(o -> Observable.from((List<FollowModel>) o))
                .map(o -> (Chip) TopicChipMapper.fromFollowModel((FollowModel) o, Navigation.ReferralSource.SEARCH))
                .toList()
                .map(chips -> ChipSet.of(chips, "your-topics"));
    }

    @VisibleForTesting
    Observable<List<Diffable>> loadTrendingTopics(final AppConfigurationProvider appConfigurationProvider) {
        // A missing or empty trending id skips the fetch entirely and emits an empty list at once.
        if (appConfigurationProvider.getTrendingTopicsId() == null ||
                appConfigurationProvider.getTrendingTopicsId().isEmpty()) {
            return Observable.just(Collections.<Diffable>emptyList());
        }

        // Fetched content that is not an ItemCollection is dropped, and toList then emits an empty
        // list when the fetch completes. cast(Diffable) is required because buildTrendingSection
        // returns a raw Observable.
        return itemFetcher.fetch(appConfigurationProvider.getTrendingTopicsId(), fetchOptions)
                .filter(itemContent -> itemContent instanceof ItemCollection)
                .map(itemContent -> (ItemCollection) itemContent)
                .map(itemCollection -> ContentUtils.getTopicCollections(itemCollection))
                .switchMap(itemCollections -> buildTrendingSection(itemCollections))
                .cast(Diffable.class)
                .toList()
                .onErrorReturn(throwable -> Collections.emptyList());
    }

    Observable buildTrendingSection(ItemCollection[] itemCollections) {
        return Observable.concat(
                buildSubheader(view.getStringFactory().trendingTopics()),
                buildTrendingChips(itemCollections)
        );
    }

    private Observable<ChipSet> buildTrendingChips(ItemCollection[] itemCollections) {
        // Each topic collection in the array becomes one chip, and all of them are gathered into a
        // single trending ChipSet.
        return Observable.just(itemCollections)
                .flatMap(o -> Observable.from((ItemCollection[]) o))
                .map(itemCollection -> (Chip) TopicChipMapper.fromItemCollection(itemCollection, Navigation.ReferralSource.SEARCH))
                .toList()
                .map(chips -> ChipSet.of(chips, "trending-topics"));
    }
}
