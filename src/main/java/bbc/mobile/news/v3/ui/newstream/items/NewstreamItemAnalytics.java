/*
 * Supplies an analytics name, plus impression and click label maps, for an item.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import java.util.HashMap;

public interface NewstreamItemAnalytics {
    String getAnalyticsName();
    HashMap<String, String> getImpressionLabels();
    HashMap<String, String> getClickLabels();
}
