package bbc.mobile.news.v3.common.ads;

import android.support.annotation.Nullable;

/**
 * Settings for all advert types. The per-type flags narrow getAdsEnabled rather than override it.
 * Position methods count so that 0 means the bottom of the page, not the top.
 */
public interface AdvertConfigurationInterface {
    /**
     * The primary AdUnit ID string for use with DoubleClickAds.
     * @param isLandscape boolean if landscape.
     * @return String in the format: /123456789/ad.unit.id.for.some.site
     */
    String getAdsUnitID(boolean isLandscape);

    /**
     * This is a global flag to set if any adverts are to be displayed.
     * @return True if adverts should be displayed, false if not.
     */
    boolean getAdsEnabled();

    /**
     * Is banner display allowed. Also see getAdsEnabled.
     * @return True if banner advertising is allowed, false if not.
     */
    boolean getBannerAdsEnabled();

    /**
     * Is interstitial display allowed. Also see getAdsEnabled.
     * @return True if interstitial advertising is allowed, false if not.
     */
    boolean getInterstitialAdsEnabled();

    /**
     * Limit on interstitial ads within one session. It sits alongside the per-type flag and the
     * seconds spacing below and does not replace either.
     */
    int getMaxInterstitialAdsPerSession();

    /**
     * The number of seconds between interstitial ads.
     * @return long representing the number of seconds between Ads.
     */
    long getInterstitialAdsFrequencySeconds();

    /**
     * The position in My News by Topic to display an MPU.
     * @param isLandscape Is portrait or landscape.
     * @param isLargeTablet Is a large tablet or a phone.
     * @return Integer just before MPU should display. 0 - the bottom of the page.
     */
    int getAdsMyNewsByTopicMpuPosition(boolean isLandscape, boolean isLargeTablet);

    /**
     * The position in My News by Topic to display a Banner Ad.
     * @param isLandscape Is portrait or landscape.
     * @param isLargeTablet Is a large tablet or a phone.
     * @return Integer just before Banner should display. 0 - the bottom of the page.
     */
    int getAdsMyNewsByTopicBannerPosition(boolean isLandscape, boolean isLargeTablet);

    /**
     * The position in My News by Time to display an MPU.
     * @param isLargeTablet Is a large tablet or a phone.
     * @return Integer just before MPU should display. 0 - the bottom of the page.
     */
    int getAdsMyNewsByTimeMpuPosition(boolean isLargeTablet);

    /**
     * The position in My News by Time to display a Banner Ad.
     * @param isLargeTablet Is a large tablet or a phone.
     * @return Integer just before Banner should display. 0 - the bottom of the page.
     */
    int getAdsMyNewsByTimeBannerPosition(boolean isLargeTablet);

    /**
     * The position in an article to display an MPU.
     * @return Integer just before MPU should display. 0 - the bottom of the page.
     */
    int getArticleMpuPosition();

    /**
     * The position in an article to display a Banner.
     * @return Integer just before Banner should display. 0 - the bottom of the page.
     */
    int getArticleBannerPosition();

    /**
     * Are ads allowed before video clips.
     * @return True if ads are allowed before video clips.
     */
    boolean getVideoPreRollAdsEnabled();

    /**
     * The URL format for video pre-roll URLs.
     * @return The video pre-roll URL string.
     */
    String getVideoPreRollURLFormat();

    /**
     * The vendor Identifier to be used to populate the Identifier for Vendors field on pages which include DoubleClick ads.
     *
     * @return String Identifier for Vendors, may be null.
     */
    @Nullable
    String getVendorUID();

    /**
     * Are ads allowed to be inlined inside article content.
     * @return True if ads are allowed to be inlined, false otherwise.
     */
    boolean getInlineArticleAdsEnabled();
}
