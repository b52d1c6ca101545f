/*
 * Answers every advertising query with a fixed value: flags are false, strings are null, and
 * counts, frequency and article positions are 0. The My News banner and MPU positions are -1
 * whatever the layout flags. No state is kept, so instances are interchangeable and the methods
 * may be called in any order.
 */
package bbc.mobile.news.v3.ads.common.config;

import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.model.content.AdvertParams;

/**
 * Advertising configuration that leaves all adverts disabled.
 */
public class AdvertConfiguration implements AdvertConfigurationInterface {

    /**
     * The parameter is ignored, so null is accepted, which is what AdvertModule passes.
     */
    public AdvertConfiguration(AdvertParams advertParams) {
        // No op
    }

    @Override public boolean getAdsEnabled() {
        return false;
    }

    @Override public boolean getVideoPreRollAdsEnabled() {
        return false;
    }

    @Override public String getVideoPreRollURLFormat() {
        return null;
    }

    @Override public boolean getInterstitialAdsEnabled() {
        return false;
    }

    @Override public int getMaxInterstitialAdsPerSession() {
        return 0;
    }

    @Override public String getAdsUnitID(boolean isTablet) {
        return null;
    }

    @Override public long getInterstitialAdsFrequencySeconds() {
        return 0;
    }

    @Override
    public boolean getInlineArticleAdsEnabled() {
        return false;
    }

    @Override public boolean getBannerAdsEnabled() {
        return false;
    }

    @Override public int getArticleBannerPosition() {
        return 0;
    }

    @Override public int getArticleMpuPosition() {
        return 0;
    }

    /**
     * Both compact and non-compact modes give -1, unlike the article positions above, which give
     * 0.
     */
    @Override public int getAdsMyNewsByTimeBannerPosition(boolean isCompactMode) {
        return -1;
    }

    @Override public int getAdsMyNewsByTimeMpuPosition(boolean isCompactMode) {
        return -1;
    }

    @Override
    public int getAdsMyNewsByTopicBannerPosition(boolean isCompactMode, boolean isCarouselMode) {
        return -1;
    }

    @Override
    public int getAdsMyNewsByTopicMpuPosition(boolean isCompactMode, boolean isCarouselMode) {
        return -1;
    }

    @Override public String getVendorUID() {
        return null;
    }
}
