/*
 * Reports every advert kind as disabled and returns null or zero for every ad view, ad unit,
 * layout id and provider request. It still hands out one shared AdvertConfiguration. The manager
 * and that configuration both live in a nested holder class, so they are built the first time
 * get() or getAdvertConfiguration() touches the holder. The JVM's class initialisation makes that
 * lazy creation thread-safe.
 */
package bbc.mobile.news.v3.ads.common.managers;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bbc.mobile.news.v3.ads.common.config.AdvertConfiguration;
import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

public class AdvertManager implements AdvertManagerInterface {

    private static final String TAG = AdvertManager.class.getSimpleName();

    /**
     * While the holder class is initialising, its instance field is still null, so the first
     * construction passes. Any later construction, for example by reflection, sees a non-null
     * instance and throws IllegalStateException.
     */
    private AdvertManager() {
        super();
        if (AdvertManagerHolder.instance != null) {
            throw new IllegalStateException(TAG + " already instantiated");
        }
    }

    public static AdvertManager get() {
        return AdvertManagerHolder.instance;
    }

    @Override
    public void registerAppForegrounded() {

    }

    @Override
    public void resetInterstitialAd() {

    }

    @Override
    public boolean getAdsEnabled() {
        return false;
    }

    @Override
    public boolean getBannerAdsEnabled() {
        return false;
    }

    @Override
    public boolean getInlineArticleAdsEnabled() {
        return false;
    }

    @Override
    public boolean getVideoPreRollAdsEnabled() {
        return false;
    }

    @Override
    public AdvertConfigurationInterface getAdvertConfiguration() {
        return AdvertManagerHolder.configuration;
    }

    @Override
    public View createAdViewForArticle(Context context, BaseAdapter adapter, ViewGroup parent, int layoutId, int id, boolean isVisibleToUser, ItemContent itemContent) {
        return null;
    }

    @Override
    public String getAdUnitId(ItemContent item) {
        return null;
    }

    @Override
    public void resetAdvertConfiguration() {
        //NO OP
    }

    @Nullable
    @Override
    public NewstreamAdProvider getNewstreamAdProvider() {
        return null;
    }

    /**
     * Returns 0 for any context and width, so callers get no layout resource id.
     */
    public static int getBannerLayoutIdForAvailableWidth(Context context, int availableWidthPx) {
        return 0;
    }

    @Override
    public void showInterstitial(ItemContent itemContent) {

    }

    /**
     * The configuration is built with a null argument, and the same object goes to every caller of
     * getAdvertConfiguration.
     */
    private static class AdvertManagerHolder {
        private static final AdvertManager instance = new AdvertManager();
        private static final AdvertConfiguration configuration = new AdvertConfiguration(null);
    }
}
