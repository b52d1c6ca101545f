/*
 * Ad provider that loads nothing: each method returns null or false, or does nothing.
 */
package bbc.mobile.news.v3.model.app.newstream;

import android.content.Context;

import bbc.mobile.news.v3.common.AppConfig;
import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;

import java.util.List;

import rx.Observable;

/**
 * Ad provider that supplies no ads
 */

public class NoopNewstreamAdProvider implements NewstreamAdProvider {

    /**
     * Returns null, not an Observable, so a caller must check for null before subscribing.
     */
    @Override
    public Observable<List<NewstreamAd>> loadAds(Context context, AdvertStatusProvider advertStatusProvider, AdvertConfigurationInterface advertConfig, AppConfig.NewstreamInstanceConfig newstreamInstanceConfig, List<NewstreamItem> storiesWithoutAds) {
        return null;
    }

    @Override
    public NewstreamAd getAd(int position) {
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean hasLoaded() {
        return false;
    }

    @Override
    public List<NewstreamAd> getAds() {
        // Returns null rather than an empty list, so iterating the result needs a null check
        // first.
        return null;
    }
}
