/*
 * Supplies analytics labels for a video story item in the news stream. The stream id, item state
 * and title go to the base delegate, and this class adds item-specific labels for impressions and
 * clicks.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsDelegate;

import java.util.HashMap;

class StoryItemNewstreamAnalyticsDelegate extends NewstreamAnalyticsDelegate {
  private final NewstreamItem item;
  private final NewstreamMeta meta;

  public StoryItemNewstreamAnalyticsDelegate(NewstreamMeta meta, ItemState state, NewstreamItem item) {
    super(meta.getNewstreamId(), state, item.getTitle());
    this.item = item;
    this.meta = meta;
  }

  @Override
  public void decorateImpressionLabels(HashMap<String, String> labels) {
    // Impressions carry only the media id; click labels also add the page type, the section, a
    // fixed video format and the advertising flag.
    labels.put("media_id", item.getVPID());
  }

  @Override
  public void addClickLabels(HashMap<String, String> labels) {
    labels.put("page_type", item.getPageType());
    labels.put("b_ap_homeindex", item.getSection());
    labels.put("b_av_format", "video");
    labels.put("media_id", item.getVPID());
    // The advertising flag is written as the string 1 or 0.
    labels.put("b_ap_ad_enabled", meta.isAdvertisingAllowed() ? "1" : "0");
  }

  @Override
  public String getAnalyticsName() {
    return item.getCountername();
  }
}
