/*
 * Dagger module that wires location lookups. One JSON network fetcher is built from the "search"
 * body source and a Gson extractor for LocationResults. The region fetcher and the Location-keyed
 * fetcher both receive that same network fetcher plus the endpoint provider. Each binding is
 * @Singleton, so within one component every consumer shares one instance.
 */
package bbc.mobile.news.v3.common.fetchers;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.ObjectFromJsonFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.SingleRequestFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.GsonExtractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.LocationResults;

import com.google.gson.Gson;

import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class LocatorFetcherModule {

    public LocatorFetcherModule() {

    }

    /**
     * Two bindings share the type Fetcher<String,LocationResults>, so injection sites must use the
     * "locatorRegionFetcher" or "networkFetcher" qualifier to say which one they want.
     */
    @Provides
    @Named("locatorRegionFetcher")
    @Singleton
     Fetcher<String,LocationResults> provideLocatorRegionFetcher(
            @Named("networkFetcher") Fetcher<String,LocationResults> networkFetcher,
            EndpointProvider endpointProvider) {

        return new LocatorRegionFetcher(networkFetcher,endpointProvider);
    }

    @Provides
    @Named("locatorFetcher")
    @Singleton
    Fetcher<Location,LocationResults> provideLocatorFetcher(
            @Named("networkFetcher") Fetcher<String,LocationResults> networkFetcher,
            EndpointProvider endpointProvider) {

        return new LocatorFetcher(networkFetcher,endpointProvider);
    }

    @Provides
    @Named("networkFetcher")
    @Singleton
     Fetcher<String,LocationResults> provideNetworkFetcher(@Named("search") BodySource<String,Reader> source,
                                                                   Extractor<LocationResults> extractor) {

        // The JSON fetcher reads from the source and parses with the extractor; only the
        // SingleRequestFetcher wrapping it is exposed.
        Fetcher<String,LocationResults> dataFetcher =
                new ObjectFromJsonFetcher<>(source, extractor);

        return new SingleRequestFetcher<>(dataFetcher);
    }

    @Provides
    @Singleton
     Extractor<LocationResults> provideExtractor(Gson gson) {
        return new GsonExtractor<>(gson,LocationResults.class);
    }

}
