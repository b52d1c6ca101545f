package bbc.mobile.news.v3.common.ads.widget;

/**
 * Hands out the provider that builds advert views; null where adverts are off.
 */
public interface AdViewProviderFactory {
    AdViewProvider getAdViewProvider();
}
