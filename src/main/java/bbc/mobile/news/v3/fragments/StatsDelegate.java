package bbc.mobile.news.v3.fragments;

import android.os.Bundle;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * Analytics hooks that a fragment feeds with its lifecycle, its visibility and the items it
 * tracks.
 */
public interface StatsDelegate {
    void onCreate(final Bundle savedInstanceState);

    void setTrackingEnabled(final boolean trackingEnabled);

    void setAnalyticsManager(final AnalyticsManager analyticsManager);

    void trackItem(final ItemContent item);

    void setVisibleToUser(final boolean isVisibleToUser);

    void onResume();

    void onSaveInstanceState(final Bundle outState);

    void onPause();

    void onStop();

    void trackItemLoaded(final ItemContent item);

    /**
     * The content is being loaded again, by the user or by a retry; the next display counts as a
     * new view.
     */
    void onRefresh(final boolean refreshRequested);
}
