/*
 * Declares one ad request that takes a listener, an AdDataHelper and the item content, with
 * listener callbacks for success and failure.
 */
package bbc.mobile.news.v3.common.ads.widget;

import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.model.content.ItemContent;

public interface AdRequester {

    interface AdRequestListener {
        void onAdRequestSucceeded();
        void onAdRequestFailed();
    }

    void makeRequest(AdRequestListener listener, AdDataHelper bannerAdDataHelper, ItemContent content);

}
