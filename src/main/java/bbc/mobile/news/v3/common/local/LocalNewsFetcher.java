/*
 * Produces a local-news state for the device. It first checks location support, coarse-location
 * permission and the system location setting, and returns one fixed state for the first check that
 * fails. When all pass, it chains a cached location lookup, a region lookup for that location and
 * one item fetch per region article into a successful state holding the item list. Results of that
 * chain are also pushed to a shared subject, which listen exposes to other subscribers.
 */
package bbc.mobile.news.v3.common.local;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.UnsupportedOperationFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

class LocalNewsFetcher implements Fetcher<Empty, LocalNewsStateHolder> {
    public static final String TAG = LocalNewsFetcher.class.getSimpleName();

    private final Context mContext;
    private final Fetcher<Empty, Location> mLocationFetcher;
    private final Fetcher<Empty, Location> mCachedLocationFetcher;
    private final Fetcher<Location, List<LocalNewsModel>> mLocalNewsRegionFetcher;
    private final ItemFetcher<ItemContent> mItemFetcher;

    /**
     * Shared by fetch and listen. It replays nothing, so a listener that subscribes after an
     * emission does not receive it.
     */
    private final PublishSubject<LocalNewsStateHolder> mSubject;

    LocalNewsFetcher(Context applicationContext, Fetcher<Empty, Location> locationFetcher, Fetcher<Empty, Location> cachedLocationFetcher, Fetcher<Location, List<LocalNewsModel>> localNewsRegionFetcher, ItemFetcher<ItemContent> itemFetcher) {
        mSubject = PublishSubject.create();
        mContext = applicationContext;
        mLocationFetcher = locationFetcher;
        mCachedLocationFetcher = cachedLocationFetcher;
        mLocalNewsRegionFetcher = localNewsRegionFetcher;
        mItemFetcher = itemFetcher;
    }

    @Override
    public Observable<LocalNewsStateHolder> fetch(Empty key, FetchOptions options) {
        final Observable<LocalNewsStateHolder> localNewsObservable;
        // The checks run in this order, so an unsupported location fetcher yields failed even when
        // permission is also missing, and denied permission wins over location services being off.
        if(mLocationFetcher instanceof UnsupportedOperationFetcher) {
            return Observable.just(LocalNewsStateHolder.failed());
        } else if(!isPermissionGranted()) {
            return Observable.just(LocalNewsStateHolder.permissionDenied(new LocalNewsState.PermissionDenied()));
        } else if(!isLocationEnabled(mContext)) {
            return Observable.just(LocalNewsStateHolder.locationServicesOff(new LocalNewsState.LocationServicesOff()));
        }
        //FLOW: get recent location -> find local news region -> use news region articles -> map to item content model.
      localNewsObservable = mCachedLocationFetcher.fetch(Empty.empty(), options)
                .concatMap(location -> mLocalNewsRegionFetcher.fetch(location, createNewsRegionFetchOptions(options)))
                .flatMap(localNewsModels -> Observable.from(localNewsModels))
                .concatMap(localNewsModel -> mItemFetcher.fetch(localNewsModel.id, options))
                .toList().doOnNext(itemContents -> BBCLog.d(TAG, "BBC regions fetched: " + itemContents.size()))
                .map(LocalNewsStateHolder::successful).onErrorReturn(throwable -> LocalNewsStateHolder.failed());

        // In the chain, concatMap keeps region articles in list order and fetches their items one
        // after another, and toList then gathers them. An empty region list gives a successful
        // state with an empty list, and an error at any step becomes failed. The early-return
        // states bypass the subject, so only this path feeds listen, and only once the returned
        // observable is subscribed.
        return localNewsObservable.doOnNext(mSubject::onNext);
    }

    @NonNull
    private FetchOptions createNewsRegionFetchOptions(FetchOptions options) {
        // Copies the caller's options but sets both the fresh and the stale lifetime to 30 days
        // for the region lookup only; item fetches keep the caller's options unchanged.
        return FetchOptions.Builder.from(options).setFreshLifetimeMs(30, TimeUnit.DAYS).setStaleLifetimeMs(30, TimeUnit.DAYS).createFetchOptions();
    }

    @Override
    public Observable<LocalNewsStateHolder> listen() {
        return mSubject;
    }

    private boolean isPermissionGranted() {
        return PermissionChecker.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Method to check location service being enabled or disabled
     *
     * @return <code>true</code> if location service is enabled,
     * <code>false</code> if location service is disabled.
     **/
    private boolean isLocationEnabled(Context context) {
        // From KitKat on, any location mode other than off counts as enabled, and a missing
        // setting counts as disabled. Earlier versions count location as enabled when the
        // allowed-providers string is non-empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
