/*
 * Builds the list of items shown for a search query by running a topic lookup and an article
 * search side by side and merging them into one SearchResult. Each branch first asks
 * EndpointProvider whether its endpoint is available and yields nothing when it is not. Topic
 * failures collapse to an empty list, while article failures become a message card with a retry
 * action. Text, layout id and span size come from the view passed to the constructor, and the
 * three injected service fields must be set before search is called.
 */
package bbc.mobile.news.v3.ui.search;

import android.support.annotation.NonNull;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.search.SearchService;
import bbc.mobile.news.v3.common.search.article.ArticleSearchService;
import bbc.mobile.news.v3.common.search.article.model.ArticleSearchItem;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.SearchableTopic;
import bbc.mobile.news.v3.ui.adapters.cards.content.StoryCardMapper;
import bbc.mobile.news.v3.ui.adapters.cards.message.MessageCard;
import bbc.mobile.news.v3.ui.adapters.chipset.ChipSet;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.TopicChipMapper;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.subheading.SimpleSubheader;
import bbc.mobile.news.v3.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public final class SearchStatePresenterDelegate {
    @Inject SearchService searchService;
    @Inject ArticleSearchService articleSearchService;
    @Inject EndpointProvider endpointProvider;

    private final SearchPresenter.View view;

    SearchStatePresenterDelegate(final SearchPresenter.View view) {
        this.view = view;
    }

    // Topic results are followed by article results; when both are empty the no-results message is shown.
    @NonNull Observable<SearchResult<List<Diffable>>> search(final SearchQuery searchQuery) {
        // The same SearchResult object is filled twice: articleResults stores the fetched count
        // and doOnNext stores the items. That holder is then emitted, so callers receive it rather
        // than the raw list.
        final SearchResult<List<Diffable>> searchResult = SearchResult.forQuery(searchQuery);
        // Both inner streams end in toList, so each emits one list when its upstream completes,
        // and combineLatest then produces one combined list with topics first. Example: 3 topics
        // and 5 articles give a subheader and one ChipSet, then a subheader and 5 story cards, 8
        // items in all.
        return Observable.combineLatest(
                searchTopics(searchQuery.getQuery()),
                articleResults(searchQuery, searchResult),
                (topics, articles) -> CollectionUtils.concatenate(topics, articles))
                .flatMap(diffables -> withNoResultsFallback(searchQuery, diffables))
                .doOnNext(searchResult::setResult)
                .map(diffables -> searchResult);
    }

    /**
     * Only a fully empty combined list brings up the message. Any topic item, article item or
     * message card counts as a result.
     */
    Observable<List<Diffable>> withNoResultsFallback(SearchQuery searchQuery, List<Diffable> results) {
        return results.isEmpty() ? noResultsMessage(searchQuery.getQuery()) : Observable.just(results);
    }

    /**
     * Wraps the single card in a one-element list so it has the same shape as real results.
     */
    private Observable<List<Diffable>> noResultsMessage(final String query) {
        return Observable
                .just(MessageCard.createMessage(view.getStringFactory().noResults(query)))
                .cast(Diffable.class)
                .toList();
    }

    /**
     * Errors are swallowed and absence becomes an empty list, so combineLatest in search always
     * gets a value from this branch and a topic problem never holds back article results.
     */
    private Observable<List<Diffable>> searchTopics(final String query) {
        return endpointProvider
                .isEndpointAvailable(EndPointParams.EndPoint.SEARCH_TOPICS)
                .flatMap(topicsAvailable -> topicSearchIfAvailable(query, topicsAvailable))
                .filter(topics -> !topics.isEmpty())
                .switchMap(this::topicResults)
                .cast(Diffable.class)
                .toList()
                .onErrorResumeNext(throwable -> Observable.empty())
                .defaultIfEmpty(Collections.emptyList());
    }

    Observable<List<SearchableTopic>> topicSearchIfAvailable(String query, Boolean topicsEndpointAvailable) {
        // The query is lowercased only for the topic search; articles are searched with the query
        // as given.
        return topicsEndpointAvailable ? searchService.searchForTopics(query.toLowerCase()) : Observable.empty();
    }

    Observable topicResults(List searchResult) {
        // concat emits the subheader first and the chip set after it, so the heading sits above
        // the chips.
        return Observable.concat(topicSubheader(searchResult), topicChips(searchResult));
    }

    private Observable<SimpleSubheader> topicSubheader(List<SearchableTopic> searchResult) {
        return Observable
                .just(SimpleSubheader.createWithKey(view.getStringFactory().topicsSubheading(searchResult.size()), "topic-result-title"));
    }

    /**
     * Every topic becomes a chip with the search referral source, and all chips go into one
     * ChipSet. The topic section is therefore two items however many topics match.
     */
    private Observable<ChipSet> topicChips(List<SearchableTopic> searchResult) {
        return Observable
                .just(searchResult)
                .flatMap(topics -> Observable.from((Iterable<SearchableTopic>) topics))
                .map(topic -> (Chip) TopicChipMapper.fromSearchableTopic(topic, Navigation.ReferralSource.SEARCH))
                .toList()
                .map(chips -> ChipSet.of(chips, "search-topics"));
    }

    private Observable<List<Diffable>> offlineMessage() {
        return Observable
                .just(MessageCard.createWithAction(
                        view.getStringFactory().articleOffline(),
                        view.getStringFactory().errorRetry(),
                        button -> onErrorRetry(button),
                        R.drawable.no_network_connection))
                .cast(Diffable.class)
                .toList();
    }

    /**
     * This handler is attached to the card built by offlineMessage; asking the view to show
     * results again is the whole retry.
     */
    void onErrorRetry(View button) {
        view.showResults();
    }

    private Observable<List<Diffable>> errorMessage() {
        return Observable
                .just(MessageCard.createWithAction(
                        view.getStringFactory().articleRedFlagpole(),
                        view.getStringFactory().errorRetry(),
                        button -> onOfflineRetry(button),
                        R.drawable.no_network_connection))
                .cast(Diffable.class)
                .toList();
    }

    /**
     * This handler is attached to the card built by errorMessage and retries the same way, by
     * asking the view to show results again.
     */
    void onOfflineRetry(View button) {
        view.showResults();
    }

    private Observable<List<Diffable>> articleResults(
            SearchQuery searchQuery, SearchResult<List<Diffable>> searchResult) {
        return endpointProvider
                .isEndpointAvailable(EndPointParams.EndPoint.SEARCH_ARTICLES)
                .flatMap(articlesAvailable -> articleSearchIfAvailable(searchQuery, articlesAvailable))
                .doOnNext(searchResults -> searchResult.setArticlesFetched(searchResults.size()))
                .filter(cards -> !cards.isEmpty())
                .switchMap(cards -> articleSection(searchQuery, cards))
                .toList()
                .switchIfEmpty(errorMessage())
                .onErrorResumeNext(this::onSearchError);
    }

    Observable<List<ArticleSearchItem>> articleSearchIfAvailable(SearchQuery searchQuery, Boolean articlesEndpointAvailable) {
        return articlesEndpointAvailable ? searchArticles(searchQuery) : Observable.empty();
    }

    Observable<Diffable> articleSection(SearchQuery searchQuery, List cards) {
        return Observable.concat(articlesSubheader(searchQuery.getQuery()), articleCards(cards));
    }

    Observable<List<Diffable>> onSearchError(final Throwable throwable) {
        throwable.printStackTrace();
        return offlineMessage();
    }

    public Observable<List<ArticleSearchItem>> searchArticles(final SearchQuery searchQuery) {
        // The first result index is passed through, so a query for a later page fetches later
        // results of the same search.
        return articleSearchService.search(searchQuery.getQuery(), searchQuery.getFirstResultIndex());
    }

    private Observable<SimpleSubheader> articlesSubheader(final String query) {
        return Observable
                .just(SimpleSubheader.createWithKey(view.getStringFactory().articleTitle(query.trim()), "articles-result-title"));
    }

    public Observable<Diffable> articleCards(final List<ArticleSearchItem> articleSearchItems) {
        return Observable
                .just(articleSearchItems)
                .flatMap(items -> Observable.from((Iterable<ArticleSearchItem>) items))
                .map(this::toStoryCard);
    }

    Diffable toStoryCard(final ArticleSearchItem articleSearchItem) {
        // A new mapper is built for each item from the view's current layout id and span size.
        return new StoryCardMapper(view.getLayoutId())
                .withSpanSize(view.getSpanSize())
                .map(articleSearchItem);
    }

}
