/*
 * Gates a network fetch on the live status of one endpoint. fetch subscribes to the provider's
 * status stream for that endpoint and, through switchMap, starts a new fetch for each status
 * emitted while dropping the previous one. A cannot-interact status yields an error, a marked-down
 * status forces a cache-served fetch, and any other status fetches normally. listen passes
 * straight through to the wrapped fetcher.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

import rx.Observable;

public class EndpointStatusHandler<T> implements Fetcher<String, T> {
    private final Fetcher<String, T> networkFetcher;
    private final EndpointProvider endpointProvider;
    private final EndPointParams.EndPoint endPoint;

    public EndpointStatusHandler(final Fetcher<String, T> networkFetcher, final EndpointProvider endpointProvider, final EndPointParams.EndPoint endPoint) {
        this.networkFetcher = networkFetcher;
        this.endpointProvider = endpointProvider;
        this.endPoint = endPoint;
    }

    @Override
    public Observable<T> fetch(final String key, final FetchOptions fetchOptions) {
        return this.endpointProvider.getEndpointStatus(this.endPoint)
                .switchMap(status -> fetchForStatus(fetchOptions, key, status));
    }

    Observable fetchForStatus(final FetchOptions fetchOptions, final String key, final EndpointProvider.EndpointStatus status) {
        final Observable<T> observable;
        switch (status) {
            case STATE_CANNOT_INTERACT:
                observable = Observable.error(new RuntimeException(String.format("Endpoint %s is not available", this.endPoint)));
                break;
            case STATE_MARKED_DOWN:
                // The flag is set on the caller's own FetchOptions instance before it is handed to
                // the wrapped fetcher.
                fetchOptions.setForceServeFromCache(true);
                // falls through: still fetch, but served from cache
            default:
                observable = this.networkFetcher.fetch(key, fetchOptions);
                break;
        }
        return observable;
    }

    @Override
    public Observable<T> listen() {
        return networkFetcher.listen();
    }
}
