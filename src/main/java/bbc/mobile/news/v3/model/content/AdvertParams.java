/*
 * Serializable holder of advert settings: ad unit ids, switches for banner, inline, interstitial
 * and preroll ads, interstitial limits, and slot positions for banners and MPUs in My News and
 * article views.
 */
package bbc.mobile.news.v3.model.content;

import java.io.Serializable;

public class AdvertParams implements Serializable {

	/**
	 * Fixed serial version keeps serialized instances readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String mAd_adUnitIDTablet;
	public String mAd_adUnitID;
	public Boolean mAd_enabled;
	public String mAd_bannerUnitId;
	public Boolean mAd_bannerDisplayAds;
	public Boolean mAd_inlineDisplayAds;
	public Integer mAd_commercialExposure;
	public Integer mAd_maxInterstitialAdsPerSession;
	public Long mAd_freqOfInterstitialSeconds;
	public Boolean mAd_interstitialEnabled;
	public Boolean mAd_prerollEnabled;
	public String mAd_prerollCustomParams;
	public String mAd_prerollAdURLFormat;
    /**
     * The position fields are primitive ints, so unset ones read as 0 rather than null like the
     * boxed fields above.
     */
    public int mAd_myNewsByTopicCompactBannerPosition;
    public int mAd_myNewsByTopicCompactMpuPosition;
    public int mAd_myNewsByTopicStandardBannerPosition;
    public int mAd_myNewsByTopicStandardMpuPosition;
    public int mAd_myNewsByTimeCompactBannerPosition;
    public int mAd_myNewsByTimeCompactMpuPosition;
    public int mAd_myNewsByTimeStandardBannerPosition;
    public int mAd_myNewsByTimeStandardMpuPosition;
    public int mAd_myNewsByTopicCarouselBannerPosition;
    public int mAd_myNewsByTopicCarouselMpuPosition;
    public int mAd_articleBannerPosition;
    public int mAd_articleMpuPosition;

}
