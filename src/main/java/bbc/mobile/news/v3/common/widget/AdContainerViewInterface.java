/*
 * Contract for a view hosting an ad: request and show it, report whether it loaded, and react to
 * content, padding, background and visibility changes.
 */
package bbc.mobile.news.v3.common.widget;

import bbc.mobile.news.v3.model.content.ItemContent;

public interface AdContainerViewInterface {
    void requestAd();

    boolean hasLoaded();

    void show();

    void setIsInBackground(boolean isInBackground);

    void setItemContent(ItemContent itemContent);

    void setAdditionalPadding(int padding);

    void onSetUserVisibleHint(boolean isVisibleToUser);
}
