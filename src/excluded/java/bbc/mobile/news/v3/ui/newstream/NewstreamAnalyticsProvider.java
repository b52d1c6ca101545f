/*
 * Exposes a page's analytics object, or null when it has none.
 */
package bbc.mobile.news.v3.ui.newstream;

import android.support.annotation.Nullable;

public interface NewstreamAnalyticsProvider {
    @Nullable NewstreamItemAnalytics getAnalytics();
}
