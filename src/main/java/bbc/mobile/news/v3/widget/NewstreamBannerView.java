/*
 * Callbacks through which the presenter drives a banner: loading, error, header, margin, a
 * collection summary and the full collection.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.content.ItemCollection;

interface NewstreamBannerView {

    void showLoading();

    void showCollection(ItemCollection collection, NewstreamMeta newstreamMeta, String instanceId, boolean animate);

    void showCollectionInfo(ItemCollection collection, String timestamp, String counter);

    void setMarginTop(Integer marginTop);

    void setHeader(String title, String subtitle);

    void showError();
}
