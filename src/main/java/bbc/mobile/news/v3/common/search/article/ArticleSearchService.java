/*
 * Runs an article search for one page of results and turns the raw response into a list of
 * ArticleSearchItem. The injected PaginatedFetcher does the fetching, and this class only flattens
 * and converts the results.
 */
package bbc.mobile.news.v3.common.search.article;

import bbc.mobile.news.v3.common.search.article.model.ArticleSearchItem;
import bbc.mobile.news.v3.common.search.article.model.Items;
import bbc.mobile.news.v3.common.search.article.model.ItemsToArticleItemAdapter;
import bbc.mobile.news.v3.common.search.article.model.RawSearchResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ArticleSearchService {


    private final PaginatedFetcher<RawSearchResponse> paginatedFetcher;

    public ArticleSearchService(final PaginatedFetcher<RawSearchResponse> paginatedFetcher) {
        this.paginatedFetcher = paginatedFetcher;
    }

    /**
     * The term and page go to the fetcher unchanged. Each item is converted with
     * an ItemsToArticleItemAdapter.
     */
    public Observable<List<ArticleSearchItem>> search(final String term, final int page) {
        // concatMap keeps items in the order the responses arrive, and a response with null items
        // contributes nothing. toList emits one list only when the fetch completes, so a page
        // without items yields an empty list.
        return paginatedFetcher.fetchPage(term, page)
                .concatMap(new Func1<RawSearchResponse, Observable<Items>>() {
                    @Override
                    public Observable<Items> call(final RawSearchResponse rawSearchResponse) {
                        final List<Items> items = rawSearchResponse.getCollection().getItems();
                        return items != null ? Observable.from(items) : Observable.empty();
                    }
                }).<ArticleSearchItem>map(ItemsToArticleItemAdapter::new)
                .toList();
    }
}
