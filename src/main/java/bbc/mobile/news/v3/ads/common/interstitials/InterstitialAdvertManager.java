/*
 * Implements the interstitial advert manager interface with only empty method bodies, so
 * foreground notifications, show requests and resets do nothing and the passed providers and
 * content are ignored.
 */
package bbc.mobile.news.v3.ads.common.interstitials;

import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

public class InterstitialAdvertManager implements InterstitialAdvertManagerInterface {
    @Override
    public void registerAppForegrounded() {

    }

    @Override
    public void potentiallyShowInterstitial(AdvertStatusProvider mAdvertStatusProvider, AdUnitProvider adUnitProvider, ItemContent itemContent) {
    }

    @Override
    public void resetInterstitialAd() {

    }
}
