/*
 * Extends AdRequester, so one implementation both requests ads and builds the ad View from an
 * AdViewCreationData holding size, helper and content. It also receives resume, pause and destroy
 * calls.
 */
package bbc.mobile.news.v3.common.ads.widget;

import android.content.Context;
import android.view.View;

import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.model.content.ItemContent;

public interface AdViewProvider extends AdRequester {

    class AdViewCreationData {
        public final AdUnitSize adUnitSize;
        public final AdDataHelper adDataHelper;
        public final ItemContent itemContent;

        public AdViewCreationData(AdUnitSize adUnitSize, AdDataHelper adDataHelper, ItemContent itemContent) {
            this.adUnitSize = adUnitSize;
            this.adDataHelper = adDataHelper;
            this.itemContent = itemContent;
        }

        /**
         * Checks only the helper and the content, so a null adUnitSize still passes, as happens
         * when AdUnitSize.getFromId gets an unknown id.
         */
        public boolean isValid() {
            return itemContent != null && adDataHelper != null;
        }
    }

    View createAdView(Context context, AdViewCreationData adViewCreationData);

    void onResume();

    void onPause();

    void onDestroy();

}
