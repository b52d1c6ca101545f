/*
 * Fetches one model type from a configured endpoint through a wrapped network fetcher. fetch()
 * builds the URL from the endpoint provider's address, the default query and an optional subclass
 * suffix. It pairs that URL with options whose fresh lifetime is the endpoint's TTL and returns
 * the wrapped fetcher's Observable. listen() passes straight through to that fetcher.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.endpoints.EndpointUrlBuilder;
import bbc.mobile.news.v3.common.endpoints.UrlQueryKeys;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ModelFromNetworkFetcher<T> implements ModelFetcher<T> {

    private static final TimeUnit staleTimeUnit = TimeUnit.DAYS;

    private final EndpointProvider endpointProvider;
    private final EndPointParams.EndPoint endPoint;
    private final Fetcher<String,T> networkFetcher;

    public ModelFromNetworkFetcher(
                            EndpointProvider endpointProvider,
                            EndPointParams.EndPoint endPoint,
                            Fetcher<String, T> networkFetcher) {

        this.endpointProvider = endpointProvider;
        this.endPoint = endPoint;
        this.networkFetcher = networkFetcher;
    }

    @Override
    public Observable<T> fetch() {
        try {
            // URL and options are built when fetch() is called, not at subscription, so a null
            // endpoint URL is returned as an error Observable carrying MalformedURLException
            // rather than thrown.
            final Observable<T> modelFromNetwork = networkFetcher.fetch(buildUrl(),buildFetchOptions());
            return modelFromNetwork;
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<T> listen() {
        return networkFetcher.listen();
    }

    private String buildUrl() throws MalformedURLException, UnsupportedEncodingException {
        final String endpoint = endpointProvider.getUrl(endPoint);
        if (endpoint == null) {
            throw new MalformedURLException("The endpoint is null");
        }
        return EndpointUrlBuilder.fromUrl(endpoint)
                .addQuery(UrlQueryKeys.DEFAULT_QUERY)
                .appendSuffix(getUrlSuffix())
                .build();
    }

    /**
     * Hook for subclasses; the base returns null, which is passed as is to appendSuffix.
     */
    protected String getUrlSuffix()
    {
        return null;
    }

    private FetchOptions buildFetchOptions() {
        final long ttlMillis = endpointProvider.getTtlMillis(endPoint);

        // For example a TTL of 300000 ms gives a 5-minute fresh lifetime, with a 30-day stale
        // lifetime and useCacheOnError set.
        return new FetchOptions.Builder()
                .setFreshLifetimeMs(ttlMillis,TimeUnit.MILLISECONDS)
                .setStaleLifetimeMs(30,staleTimeUnit)
                .useCacheOnError()
                .createFetchOptions();
    }

}
