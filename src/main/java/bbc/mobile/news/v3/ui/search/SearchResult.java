package bbc.mobile.news.v3.ui.search;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.ui.adapters.common.diff.DiffResultWrapper;

/**
 * Pairs the fetched data with the query that produced it, so a consumer can tell which term and
 * page a result belongs to. The result, diff and count can still be filled in after construction.
 */
public class SearchResult<T> {

    /**
     * Data returned from API call
     */
    private T result;

    /**
     * Diff result created after diffing previous
     * set of results with newly fetched one
     */
    private DiffResultWrapper<T> diffResult;

    /**
     * {@link SearchQuery} that was used to initiate search
     */
    @NonNull
    private final SearchQuery searchQuery;

    /**
     * The current number of fetched articles
     */
    private int articlesFetched;

    private SearchResult(T result,
                         @NonNull SearchQuery searchQuery,
                         int articlesFetched) {
        this.result = result;
        this.searchQuery = searchQuery;
        this.articlesFetched = articlesFetched;
    }

    /**
     * Creates new {@link SearchResult} object with no result, only {@link SearchQuery}
     *
     * @param query {@link SearchQuery} object that was used to initiate search
     * @param <T>           generic result type
     * @return               object with result set to null and articlesFetched set to -1
     */
    public static <T> SearchResult<T> forQuery(@NonNull SearchQuery query) {
        // Used before any data exists. The result stays null until setResult is called.
        return new SearchResult<>(null, query, -1);
    }

    /**
     * Creates new {@link SearchResult} for provided result and query
     *
     * @param result API request result
     * @param query  query that produced this result
     * @param <T>    generic result type
     * @return       new {@link SearchResult} object for provided attributes
     */
    public static <T> SearchResult<T> forResult(T result, SearchQuery query) {
        // An articlesFetched of -1 means no count was supplied, the same as with forQuery.
        return new SearchResult<>(result, query, -1);
    }

    public static <T> SearchResult<T> forResultWithCount(T result,
                                                         SearchQuery query,
                                                         int articlesFetched) {
        return new SearchResult<>(result, query, articlesFetched);
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * Null until setDiffResult is called, because none of the factories sets it.
     */
    public DiffResultWrapper<T> getDiffResult() {
        return diffResult;
    }

    public void setDiffResult(DiffResultWrapper<T> diffResult) {
        this.diffResult = diffResult;
    }

    public SearchQuery getSearchQuery() {
        return searchQuery;
    }

    public int getArticlesFetched() {
        return articlesFetched;

    }
    public void setArticlesFetched(int articlesFetched) {
        this.articlesFetched = articlesFetched;
    }
}
