/*
 * Dagger module wiring article search: a JSON-backed network fetcher feeds a paginated fetcher,
 * which feeds the ArticleSearchService. A Gson extractor parses responses into RawSearchResponse.
 * Only the service and the extractor are @Singleton. The two fetchers are unscoped, so each
 * request for them builds a new chain.
 */
package bbc.mobile.news.v3.common.search.article;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.ObjectFromJsonFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.SingleRequestFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.GsonExtractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.search.article.model.RawSearchResponse;

import com.google.gson.Gson;

import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ArticleSearchModule {

    @Singleton
    @Provides
    ArticleSearchService provideSearchService(final PaginatedFetcher<RawSearchResponse> requester) {
        return new ArticleSearchService(requester);
    }

    @Provides
    PaginatedFetcher<RawSearchResponse> providePaginatedFetcher(final Fetcher<String, RawSearchResponse> networkFetcher, final EndpointProvider endpointProvider) {
        return new DefaultPaginatedFetcher(networkFetcher, endpointProvider);
    }

    @Provides
    Fetcher<String, RawSearchResponse> provideNetworkFetcher(
            @Named("search") final BodySource<String, Reader> source,
            final Extractor<RawSearchResponse> extractor
    ) {
        // ObjectFromJsonFetcher reads the source through the extractor, and SingleRequestFetcher
        // wraps it to form the returned fetcher.
        final Fetcher<String, RawSearchResponse> dataFetcher = new ObjectFromJsonFetcher<>(source,
                extractor);
        return new SingleRequestFetcher<>(dataFetcher);
    }

    @Singleton
    @Provides
    Extractor<RawSearchResponse> provideExtractor() {
        final Gson gson = new Gson();
        return new GsonExtractor<>(gson, RawSearchResponse.class);
    }

}
