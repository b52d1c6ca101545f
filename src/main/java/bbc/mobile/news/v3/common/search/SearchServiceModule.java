/*
 * Dagger module binding SearchService to a FlatFileSearchService built from the injected topic
 * fetcher and default content provider, so callers depend only on the interface.
 */
package bbc.mobile.news.v3.common.search;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import dagger.Provides;

@dagger.Module
public class SearchServiceModule {

    @Provides
    SearchService provideSearchService(
            final ModelFetcher<SearchableTopicResults> searchFetcher,
            final DefaultContentProvider contentProvider
    ) {
        return new FlatFileSearchService(searchFetcher, contentProvider);
    }

}
