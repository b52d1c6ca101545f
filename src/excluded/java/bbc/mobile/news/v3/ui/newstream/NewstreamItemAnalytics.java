/*
 * Names a page's analytics key plus its base and extra label maps.
 */
package bbc.mobile.news.v3.ui.newstream;

import java.util.HashMap;

public interface NewstreamItemAnalytics {
  String getAnalyticsKey();

  HashMap<String, String> getLabels();

  HashMap<String, String> getExtraLabels();
}
