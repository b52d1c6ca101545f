/*
 * Sends search analytics through the shared AnalyticsManager: one page view for the search screen,
 * and one click action that carries the entered term.
 */
package bbc.mobile.news.v3.ui.search;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;

import java.util.HashMap;

class SearchAnalytics {
    private final AnalyticsManager analyticsManager;

    SearchAnalytics(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    void trackSearchPage() {
        String publisherName = "news.search.page";
        analyticsManager.sendPageView(publisherName, null);
    }

    void trackSearch(String searchTerm) {
        // A new map is built on each call, so labels never carry over between searches.
        HashMap<String, String> labels = new HashMap<>();
        String actionLabel = "search";
        labels.put("search_term", searchTerm);
        analyticsManager.sendClickAction(actionLabel, labels);
    }
}
