/*
 * Looks up location results for a news region id through a network fetcher, but only while the
 * endpoint provider reports the LOCATOR_NEWSREGION endpoint available. fetch() maps each
 * availability value either to a network request against a URL carrying the region as location_id,
 * or to an error. Every delivered result is copied into a subject that listen() exposes. Failures
 * are returned as error Observables rather than thrown, so they reach the subscriber of fetch().
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.endpoints.EndpointUrlBuilder;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.LocationResults;

import java.io.UnsupportedEncodingException;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LocatorRegionFetcher implements Fetcher<String,LocationResults> {

    /**
     * PublishSubject replays nothing, so listen() subscribers see only results delivered after
     * they subscribe; doOnNext forwards items only, so errors and completion of single fetches
     * never reach it.
     */
    private final PublishSubject<LocationResults> resultsSubject = PublishSubject.create();
    private final EndpointProvider endpointProvider;
    private final Fetcher<String,LocationResults> networkFetcher;

    public LocatorRegionFetcher(Fetcher<String,LocationResults> networkFetcher,
                                EndpointProvider endpointProvider) {
        this.networkFetcher = networkFetcher;
        this.endpointProvider = endpointProvider;
    }

    @Override
    public Observable<LocationResults> fetch(String newsRegion, FetchOptions options) {

        Observable<LocationResults> observable = endpointProvider
                .isEndpointAvailable(EndPointParams.EndPoint.LOCATOR_NEWSREGION)
                .switchMap(isAvailable -> fetchFromNetworkIfAvailable(newsRegion, options, isAvailable));

        return observable.doOnNext(resultsSubject::onNext);
    }

    Observable<LocationResults> fetchFromNetworkIfAvailable(String newsRegion, FetchOptions options,
                                                            Boolean locatorEndpointIsAvailable) {

        try {
            // The URL is built before the availability check, so an encoding failure becomes an
            // error even when the endpoint is unavailable.
            final String locatorUrlForNewsRegion = buildLocatorUrlForLocation(newsRegion);

            Observable<LocationResults> networkRequest;

            if (locatorEndpointIsAvailable) {
                networkRequest = networkFetcher.fetch(locatorUrlForNewsRegion, addHeaders(options));
            }
            else {
                networkRequest = Observable.error(
                        new RuntimeException("LOCATOR_NEWSREGION endpoint is either unavailable or undefined"));
            }

            return networkRequest;
        }
        catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<LocationResults> listen() {
        return resultsSubject;
    }

    private String buildLocatorUrlForLocation(String locationData) throws UnsupportedEncodingException {
        return EndpointUrlBuilder.fromUrl(endpointProvider.getUrl(EndPointParams.EndPoint.LOCATOR_NEWSREGION))
                .addQueryParameter("location_id", locationData)
                .build();
    }

    private FetchOptions addHeaders(FetchOptions fetchOptions) {
        // Adds an Accept: application/json header to options built from the caller's.
        return FetchOptions.Builder.from(fetchOptions)
                .addHeader("Accept", "application/json")
                .createFetchOptions();
    }

}
