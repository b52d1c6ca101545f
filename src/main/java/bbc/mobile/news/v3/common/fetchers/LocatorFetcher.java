/*
 * Looks up LocationResults for an Android Location by turning its latitude and longitude into a
 * URL for the LOCATOR endpoint and delegating to a String-keyed network fetcher. fetch first
 * watches whether that endpoint is available and switches to a new request on each availability
 * value. Every result it emits is also pushed to a shared PublishSubject that listen() exposes. An
 * unavailable endpoint or a URL encoding failure is returned as an Observable error rather than
 * thrown.
 */
package bbc.mobile.news.v3.common.fetchers;

import android.location.Location;

import bbc.mobile.news.v3.common.endpoints.EndpointUrlBuilder;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.LocationResults;

import java.io.UnsupportedEncodingException;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LocatorFetcher implements Fetcher<Location, LocationResults> {

    private final Fetcher<String, LocationResults> networkFetcher;

    private final EndpointProvider endpointProvider;
    private final PublishSubject<LocationResults> resultSubject = PublishSubject.create();

    public LocatorFetcher(Fetcher<String, LocationResults> networkFetcher,
                          EndpointProvider endpointProvider) {
        this.networkFetcher = networkFetcher;
        this.endpointProvider = endpointProvider;
    }

    @Override
    public Observable<LocationResults> fetch(Location location,
                                             FetchOptions options) {
        // switchMap drops the inner request started for an earlier availability value as soon as a
        // newer one arrives, so only the latest state drives the fetch.
        Observable observable = endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.LOCATOR)
            .switchMap(isAvailable -> fetchWhenAvailable(location, options, isAvailable));
        return observable.doOnNext(result -> resultSubject.onNext((LocationResults) result));
    }

    Observable fetchWhenAvailable(Location location,
                                  FetchOptions options,
                                  Boolean locatorEndpointIsAvailable) {
        Observable<LocationResults> observable;
        try {
            if (locatorEndpointIsAvailable) {
                // For latitude 51.5 and longitude -0.12, String.valueOf gives the parameter values
                // "51.5" and "-0.12".
                String url = EndpointUrlBuilder.from(endpointProvider.getUrl(EndPointParams.EndPoint.LOCATOR))
                    .addParameter("latitude", String.valueOf(location.getLatitude()))
                    .addParameter("longitude", String.valueOf(location.getLongitude()))
                    .build();

                FetchOptions fetchOptions = FetchOptions.Builder.from(options)
                    .addHeader("Accept", "application/json")
                    .createFetchOptions();

                observable = networkFetcher.fetch(url, fetchOptions);
            } else {
                String message = "LOCATOR endpoint is either unavailable or undefined";
                observable = Observable.error(new RuntimeException(message));
            }
        } catch (UnsupportedEncodingException ex) {
            observable = Observable.error(ex);
        }
        return observable;
    }

    @Override
    public Observable<LocationResults> listen() {
        // A PublishSubject replays nothing, so a listener sees only results emitted after it
        // subscribes.
        return resultSubject;
    }
}
