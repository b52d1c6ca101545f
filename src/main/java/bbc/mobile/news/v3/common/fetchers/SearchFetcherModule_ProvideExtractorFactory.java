/*
 * Supplies the search-results extractor on each get() by passing a Gson instance from its provider
 * to SearchFetcherModule.provideExtractor. A null result is refused.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFetcherModule_ProvideExtractorFactory implements Factory<Extractor<SearchableTopicResults>> {
    private final SearchFetcherModule module;
    private final Provider<Gson> gsonProvider;

    public SearchFetcherModule_ProvideExtractorFactory(SearchFetcherModule module, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Extractor<SearchableTopicResults> get() {
        // Nothing is kept between calls, so each get() creates a new GsonExtractor bound to
        // SearchableTopicResults.
        return Preconditions.checkNotNull(this.module.provideExtractor(this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Extractor<SearchableTopicResults>> create(SearchFetcherModule module, Provider<Gson> gsonProvider) {
        return new SearchFetcherModule_ProvideExtractorFactory(module, gsonProvider);
    }
}
