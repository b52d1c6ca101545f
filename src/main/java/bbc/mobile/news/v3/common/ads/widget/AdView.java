package bbc.mobile.news.v3.common.ads.widget;

import bbc.mobile.news.v3.common.ads.AdCallback;
import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * This is a view to represent different types of ads across the application.
 */
public interface AdView {

    /**
     * Gives the view everything it needs up front, including the provider it uses to build ad
     * views.
     */
    void initialise(boolean showAdView, int indexOfBanner, AdDataHelper adDataHelper, ItemContent itemContent, AdViewProvider adViewProvider);
    void setItemContent(ItemContent itemContent);
    void setAdCallbackAndHide(AdCallback adCallback);

    void onResume();
    void onPause();
    void onDestroy();
    void onSetUserVisibleHint(boolean isVisibleToUser);
}
