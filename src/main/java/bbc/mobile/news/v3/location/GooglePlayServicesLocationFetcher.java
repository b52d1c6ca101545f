package bbc.mobile.news.v3.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;

import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * The device's location for local news, loaded by name by LocationFetcherModule. Google Play
 * services is not on the device, so the location comes from the platform's location manager: the
 * newest fix its enabled providers hold, or else the next fix of a coarse provider, waited for at
 * most FIX_WAIT_SECONDS (the fetch then fails). Callers check the location permission first.
 */
public class GooglePlayServicesLocationFetcher implements Fetcher<Empty, Location> {

    private static final long FIX_WAIT_SECONDS = 30;

    private final android.location.LocationManager locationManager;
    private final PublishSubject<Location> subject = PublishSubject.create();

    public GooglePlayServicesLocationFetcher(Context context) {
        locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Observable<Location> fetch(Empty key, FetchOptions fetchOptions) {
        return Observable.defer(() -> {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location fix = locationManager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
            return newest != null ? Observable.just(newest) : nextFix();
        }).doOnNext(subject::onNext);
    }

    private Observable<Location> nextFix() {
        return Observable.<Location>create(emitter -> {
            LocationListener listener = new LocationListener() {
                @Override public void onLocationChanged(Location location) {
                    emitter.onNext(location);
                    emitter.onCompleted();
                }
                @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
                @Override public void onProviderEnabled(String provider) { }
                @Override public void onProviderDisabled(String provider) { }
            };
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            emitter.setCancellation(() -> locationManager.removeUpdates(listener));
            locationManager.requestSingleUpdate(criteria, listener, Looper.getMainLooper());
        }, Emitter.BackpressureMode.LATEST).timeout(FIX_WAIT_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Location> listen() {
        return subject;
    }
}
