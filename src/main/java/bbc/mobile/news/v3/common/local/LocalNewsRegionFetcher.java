package bbc.mobile.news.v3.common.local;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.LocationResults;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Finds the news regions around a location: the locator's first match for the location, then the
 * news regions of that match. Each region becomes a LocalNewsModel stamped with the location asked
 * about, so the cache can later find it by distance.
 */
class LocalNewsRegionFetcher implements Fetcher<Location, List<LocalNewsModel>> {

    private final Fetcher<Location, LocationResults> locatorFetcher;
    private final Fetcher<String, LocationResults> regionLocatorFetcher;
    private final PublishSubject<List<LocalNewsModel>> resultSubject = PublishSubject.create();

    LocalNewsRegionFetcher(Fetcher<Location, LocationResults> locatorFetcher, Fetcher<String, LocationResults> regionLocatorFetcher) {
        this.locatorFetcher = locatorFetcher;
        this.regionLocatorFetcher = regionLocatorFetcher;
    }

    @Override
    public Observable<List<LocalNewsModel>> fetch(Location location, FetchOptions options) {
        return locatorFetcher.fetch(location, options)
                .flatMapIterable(results -> orEmpty(results.getResults()))
                .take(1)
                .flatMap(place -> regionLocatorFetcher.fetch(place.getId(), options))
                .flatMapIterable(results -> orEmpty(results.getDetails()))
                .map(region -> new LocalNewsModel(region.getName(), region.getExternalId(), location.getLatitude(), location.getLongitude()))
                .distinct()
                .toList()
                .doOnNext(resultSubject::onNext);
    }

    @Override
    public Observable<List<LocalNewsModel>> listen() {
        return resultSubject;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }
}
