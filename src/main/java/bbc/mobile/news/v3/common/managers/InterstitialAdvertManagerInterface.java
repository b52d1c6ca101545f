/*
 * Contract for interstitial adverts: record app foregrounding, decide whether to show one for a
 * given item and its ad providers, and reset state.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

public interface InterstitialAdvertManagerInterface {
    void registerAppForegrounded();

    void potentiallyShowInterstitial(AdvertStatusProvider advertStatusProvider, AdUnitProvider adUnitProvider, ItemContent itemContent);

    void resetInterstitialAd();
}
