package bbc.mobile.news.v3.model.app.newstream;

import android.content.Context;

import bbc.mobile.news.v3.common.AppConfig;
import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;

import java.util.List;

import rx.Observable;

/**
 * Ads for the newstream
 */

public interface NewstreamAdProvider {
    /**
     * Emits the ads built for the given stories. The no-op provider returns null here instead of
     * an Observable, so callers must check for null before subscribing.
     */
    public Observable<List<NewstreamAd>> loadAds(final Context context,
                                                 final AdvertStatusProvider advertStatusProvider,
                                                 final AdvertConfigurationInterface advertConfig,
                                                 final AppConfig.NewstreamInstanceConfig newstreamInstanceConfig,
                                                 final List<NewstreamItem> storiesWithoutAds);


    /**
     * return a particular ad from the ads list
     * @param index the index of the ad
     */
    public NewstreamAd getAd(int index);

    /**
     * reset any inviews etc.
     */
    public void reset();

    /**
     * did this Ad provider load ads?
     */
    public boolean hasLoaded();

    /**
     * the ads for this provider, including nullAds
     */
    public List<NewstreamAd> getAds();
}
