package bbc.mobile.news.v3.common.provider;

/**
 * Which kinds of advert are switched on.
 */
public interface AdvertStatusProvider {
    boolean getAdsEnabled();

    boolean getIndexAdsEnabled();

    boolean getInterstitialAdsEnabled();

    boolean getArticleAdsEnabled();

    boolean getVideoPreRollAdsEnabled();
}
