package bbc.mobile.news.v3.ui.adapters.ad;

import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

/**
 * List item for an advert slot. Its ad type (0 a banner, 1 an MPU) picks the AdDelegate that
 * renders it; two slots of the same type diff as the same item.
 */
public class Ad implements Diffable {
    private final int adType;

    public Ad(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    @Override
    public String getItemType() {
        return Ad.class.getName() + adType;
    }

    @Override
    public String getFingerprint() {
        return getItemType();
    }
}
