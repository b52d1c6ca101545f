/*
 * Gives the current advert configuration, possibly null, and a way to ask for a reload.
 */
package bbc.mobile.news.v3.common.provider;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;

public interface AdvertConfigurationProvider {
    @Nullable
    AdvertConfigurationInterface getAdvertConfiguration();

    void reload();
}
