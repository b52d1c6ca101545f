/*
 * Answers ad lookups by passing them to two providers. Ad unit ids come straight from
 * AdUnitProvider, and the vendor id is read from the current advert configuration.
 */
package bbc.mobile.news.v3.common.ads;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

public class AdDataHelper {

    private final AdUnitProvider adUnitProvider;
    private final AdvertConfigurationProvider advertConfigurationProvider;

    public AdDataHelper(AdUnitProvider adUnitProvider, AdvertConfigurationProvider advertConfigurationProvider) {
        this.adUnitProvider = adUnitProvider;
        this.advertConfigurationProvider = advertConfigurationProvider;
    }

    public String getAdUnitId(boolean isTablet, ItemContent itemContent) {
        return adUnitProvider.getAdUnitId(isTablet, itemContent);
    }

    @Nullable
    public String getVendorUID() {
        // Returns null when the provider has no configuration. Otherwise it returns that
        // configuration's vendor id, which may itself be null.
        return advertConfigurationProvider.getAdvertConfiguration() == null ? null:advertConfigurationProvider.getAdvertConfiguration().getVendorUID();
    }
}
