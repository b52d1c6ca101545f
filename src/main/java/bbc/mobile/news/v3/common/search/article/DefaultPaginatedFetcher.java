package bbc.mobile.news.v3.common.search.article;

import bbc.mobile.news.v3.common.endpoints.EndpointUrlBuilder;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.search.article.model.RawSearchResponse;
import bbc.mobile.news.v3.model.app.EndPointParams;

import java.io.UnsupportedEncodingException;

import rx.Observable;

/**
 * Asks the article search endpoint for a range of results: the term goes as "q" and the page,
 * which callers give as the 1-based index of its first result, as "start"; each fills its
 * placeholder of the href or else goes into the query. Results are not cached.
 */
public class DefaultPaginatedFetcher implements PaginatedFetcher<RawSearchResponse> {

    private final Fetcher<String, RawSearchResponse> networkFetcher;
    private final EndpointProvider endpointProvider;

    public DefaultPaginatedFetcher(Fetcher<String, RawSearchResponse> networkFetcher, EndpointProvider endpointProvider) {
        this.networkFetcher = networkFetcher;
        this.endpointProvider = endpointProvider;
    }

    @Override
    public Observable<RawSearchResponse> fetchPage(String term, int page) {
        String href = endpointProvider.getUrl(EndPointParams.EndPoint.SEARCH_ARTICLES);
        if (href == null) {
            return Observable.error(new IllegalStateException("No article search endpoint"));
        }
        try {
            String url = EndpointUrlBuilder.fromUrl(href)
                    .addParameter("q", term)
                    .addParameter("start", String.valueOf(page))
                    .build();
            return networkFetcher.fetch(url, new FetchOptions.Builder().createFetchOptions());
        } catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }
}
