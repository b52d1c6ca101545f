/*
 * Drives a search screen from a stream of typed queries to rendered result lists, with "load more"
 * paging. Each query is prepared, debounced, given a progress bar when needed, then fetched off
 * the main thread. The result is shown through a list diff. A result with ten or more articles
 * starts a chain that waits for a load-more click, fetches the next page and feeds that page back
 * into the same subject. Each new query result resets that chain, and dispose tears down both
 * chains.
 */
package bbc.mobile.news.v3.ui.search;

import android.support.annotation.CheckResult;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import bbc.mobile.news.v3.ui.adapters.common.diff.DiffResultWrapper;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.adapters.progress.ProgressBar;
import bbc.mobile.news.v3.ui.adapters.progress.ProgressBarItemSize;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public final class SearchPresenter {

    private static final String TAG = SearchPresenter.class.getSimpleName();

    /**
     * Source of queries, current items, diffs and load-more clicks, and the target of every render
     * call.
     */
    private final View view;
    /**
     * Load-more chain created by observeResults, cancelled by reset and dispose.
     */
    private Subscription subscription;
    /**
     * Holds the query pipeline subscription so dispose can clear it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Carries the latest page result into the load-more chain and is replaced on every reset,
     * because a completed subject cannot emit again.
     */
    private BehaviorSubject<SearchResult> resultSubject = BehaviorSubject.create();

    final SearchStatePresenterDelegate searchStateDelegate;
    final EmptyStatePresenterDelegate emptyStateDelegate;

    /**
     * Both delegates are built from the same view, so they read and update the one list this
     * presenter diffs.
     */
    SearchPresenter(View view) {
        this.view = view;
        this.searchStateDelegate = new SearchStatePresenterDelegate(view);
        this.emptyStateDelegate = new EmptyStatePresenterDelegate(view);
    }

    /**
     * Order matters: loading is shown before debounce, the progress bar is added after it, and
     * concatMap runs searches one at a time in arrival order so results are never rendered out of
     * order.
     */
    public void subscribeToQueries() {
        subscriptions.add(
            view.queryChanges()
                .flatMap(this::prepareQuery)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(this::debounceQuery)
                .flatMap(this::paginate)
                .concatMap(this::search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showResult(result))
        );
    }

    /**
     * doOnNext resets the load-more chain as soon as a fresh result arrives, before it is diffed,
     * so an older page cannot be appended to the new list.
     */
    Observable<SearchResult<List<Diffable>>> search(SearchQuery searchQuery) {
        return fetchForQuery(searchQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(clearResultsAction())
                .flatMap(this::renderDiff);
    }

    /**
     * Ends a query cycle and decides whether paging can continue for this result.
     */
    void showResult(SearchResult queryResult) {
        view.showDiff(queryResult.getDiffResult());
        view.hideLoading();

        // Resets again so only the chain created below stays live.
        clearResultsAction().call(null);
        // Ten articles is the paging threshold, so 10 fetched starts load-more and 7 does not; an
        // empty query shows the empty state and never pages.
        if (!queryResult.getSearchQuery().getQuery().isEmpty() && queryResult.getArticlesFetched() >= 10) {
            observeResults();
            resultSubject.onNext(queryResult);
        }
    }

    /**
     * Cancels the load-more chain, completes the subject and clears the query pipeline.
     */
    public void dispose() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        resultSubject.onCompleted();
        subscriptions.clear();
    }

    /**
     * Each loaded page goes back into the subject, so the chain repeats while pages keep returning
     * ten or more articles. A failed fetch reports a count of 0, which ends the chain.
     */
    private void observeResults() {
        subscription = resultSubject.filter(res -> res.getArticlesFetched() >= 10)
                .concatMap(res -> loadMore(res))
                .subscribe(resultSubject::onNext);
    }

    /**
     * Runs on the main thread because paginate changes the view's list.
     */
    Observable<SearchQuery> searchOnUi(SearchQuery q) {
        return paginate(q)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The fetch runs on the io scheduler so the network call stays off the main thread.
     */
    Observable<SearchResult<List<Diffable>>> searchInBackground(SearchQuery q) {
        return fetchResults(q)
                .subscribeOn(Schedulers.io());
    }

    void render(SearchResult res) {
        view.showDiff(res.getDiffResult());
    }

    /**
     * Reads the items lazily when subscribed, not when paginate is called.
     */
    Observable<List<Diffable>> itemsObservable() {
        return Observable.just(view.getItems());
    }

    @CheckResult @NonNull
    private <T> Action1<T> clearResultsAction() {
        return o -> reset(o);
    }

    /**
     * The argument is ignored, which lets the method serve as an Action1 for any emitted type.
     */
    void reset(Object o) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        resultSubject.onCompleted();
        resultSubject = BehaviorSubject.create();
    }

    /**
     * Searches for articles matching the query and merges them with the current items in the view.
     * On error the current items are emitted instead.
     *
     * @see #currentItems()
     * @see #onSearchError(SearchQuery, Throwable)
     */
    @NonNull
    private Observable<SearchResult<List<Diffable>>> fetchResults(SearchQuery searchQuery) {
        return Observable.just(searchQuery)
                .flatMap(searchStateDelegate::searchArticles)
                .flatMap(articleSearchItems -> mergeWithArticles(searchQuery, articleSearchItems))
                .onErrorResumeNext(throwable -> onSearchError(searchQuery, (Throwable) throwable));
    }

    /**
     * Keeps the current items, with the progress bar removed, and appends the new article cards.
     * The count is the raw number of articles, not the merged list size.
     */
    Observable mergeWithArticles(SearchQuery searchQuery, List articleSearchItems) {
        return Observable.concat(currentItems(), searchStateDelegate.articleCards(articleSearchItems))
                .toList()
                .map(items -> SearchResult.forResultWithCount(items, searchQuery, articleSearchItems.size()));
    }

    /**
     * Keeps the list unchanged and reports a count of 0, so the failed page does not trigger more
     * paging.
     */
    Observable onSearchError(SearchQuery searchQuery, Throwable throwable) {
        return currentItems()
                .toList()
                .map(items -> SearchResult.forResultWithCount(items, searchQuery, 0));
    }

    @NonNull
    private Observable<Diffable> currentItems() {
        // Leaves out progress bars so a spinner added by paginate does not survive into the merged
        // list.
        return Observable.from(view.getItems())
                .filter(item -> !(item instanceof ProgressBar));
    }

    @NonNull
    private Observable<SearchResult<List<Diffable>>> renderDiff(SearchResult<List<Diffable>> searchResult) {
        // Stores the computed diff on the result, then passes on the same result object.
        return Observable.just(searchResult)
                .map(SearchResult::getResult)
                .flatMap(view::diffItems)
                .doOnNext(searchResult::setDiffResult)
                .map(res -> searchResult);
    }

    @NonNull
    private Observable<SearchResult<List<Diffable>>> fetchForQuery(SearchQuery searchQuery) {
        // An empty query loads the empty-state content instead of running a search.
        String query = searchQuery.getQuery();

        return query.isEmpty()
                ? emptyStateDelegate.loadEmptyState().map(items -> SearchResult.forResult(items, searchQuery))
                : searchStateDelegate.search(searchQuery);
    }

    /* -------------------------------------------------------------------------------------------
     * internal operators
     */

    final Observable<SearchQuery> prepareQuery(SearchQuery q) {
        // Loading is shown for the first character of a query and for a cleared query.
        if (q.isBeginningOfQuery() || q.getQuery().isEmpty()) {
            view.showLoading();
        }

        // A new non-empty query first clears the list through an empty diff, so old results vanish
        // before the debounce delay.
        if (q.isBeginningOfQuery() && !q.getQuery().isEmpty()) {
            return Observable.just(new ArrayList<Diffable>())
                    .flatMap(view::diffItems)
                    .doOnNext(view::showDiff)
                    .map($ -> q);
        } else {
            return Observable.just(q);
        }
    }

    final Observable<SearchQuery> paginate(SearchQuery q) {
        // A progress bar is added when the list is empty or a later page is being loaded, e.g. a
        // page 2 query for "news" gets a small bar because its text is non-empty.
        if (view.getItems().isEmpty() || q.getPage() > 1) {
            return Observable.defer(() -> itemsObservable())
                    .map(items -> {
                        // Append a progress bar: large for an empty query, small otherwise
                        List<Diffable> appended = new ArrayList<Diffable>(items);
                        appended.add(
                                ProgressBar.create(q.getQuery().isEmpty()
                                    ? ProgressBarItemSize.LARGE
                                    : ProgressBarItemSize.SMALL)
                        );
                        return appended;
                    })
                    .flatMap(view::diffItems)
                    .doOnNext(view::showDiff)
                    .map($ -> q)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io());
        } else {
            return Observable.just(q);
        }
    }

    /**
     * Used as a debounce selector, so a newer query arriving within the 1000 ms delay drops this
     * one.
     */
    final Observable<String> debounceQuery(SearchQuery q) {
        String query = q.getQuery();

        // Empty queries, queries ending with a space and immediate queries are not delayed
        return (query.isEmpty() || query.endsWith(" ") || q.isImmediate())
                ? Observable.just(query).subscribeOn(Schedulers.io())
                : Observable.just(query).delay(1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Uses only the first click, so each page waits for its own load-more tap.
     */
    Observable<SearchResult<List<Diffable>>> loadMore(SearchResult lastQuery) {
        return Observable.combineLatest(view.loadMoreClicks().first(), Observable.just(lastQuery.getSearchQuery()),
            (ignored, q) -> {
                SearchQuery query = (SearchQuery) q;
                // Builds the next page from the previous one, e.g. "news" page 1 becomes "news"
                // page 2.
                return SearchQuery.forPage(query.getQuery(), query.getPage() + 1);
            })
            .flatMap(this::searchOnUi)
            .flatMap(this::searchInBackground)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(this::renderDiff)
            .doOnNext(this::render);
    }

    /**
     * Contract the hosting screen must meet: it supplies queries, items and clicks, computes diffs
     * and renders them.
     */
    interface View {

        void showResults();

        void showLoading();

        void hideLoading();

        Observable<SearchQuery> queryChanges();

        Observable<DiffResultWrapper<List<Diffable>>> diffItems(List<Diffable> items);

        void showDiff(DiffResultWrapper<List<Diffable>> wrapper);

        List<Diffable> getItems();

        @LayoutRes int getLayoutId();

        SearchStringFactory getStringFactory();

        Observable<Void> loadMoreClicks();

        SpanSize getSpanSize();

    }

}
