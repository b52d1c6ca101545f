/*
 * Gives access to an item's analytics, which may be null.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import android.support.annotation.Nullable;

public interface NewstreamAnalyticsProvider {
    @Nullable
    NewstreamItemAnalytics getItemAnalytics();
}
