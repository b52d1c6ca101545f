package bbc.mobile.news.v3.common.search.article;

import rx.Observable;

/**
 * Fetches one page of results for a search term.
 */
public interface PaginatedFetcher<T> {
    Observable<T> fetchPage(String term, int page);
}
