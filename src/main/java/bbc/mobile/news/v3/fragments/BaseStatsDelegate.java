package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * Sends one page view each time a fragment's page is shown to the user: when its content is
 * displayed (or, for pages with a fixed counter name, when it resumes) while it is visible. Leaving
 * the page (pause, or becoming invisible) or a refresh makes the next display count again.
 */
public class BaseStatsDelegate implements StatsDelegate {

    private final Fragment fragment;
    @Nullable
    private final String counterName;
    @Nullable
    private final String pageType;

    private AnalyticsManager analyticsManager;
    private boolean trackingEnabled = true;
    private boolean visibleToUser;
    private ItemContent content;
    private boolean contentDisplayed;
    private boolean pageTracked;
    private boolean resumed;

    public BaseStatsDelegate(Fragment fragment) {
        this(fragment, null, null);
    }

    /**
     * For pages that are no single piece of content: the counter name and page type are sent for
     * them instead.
     */
    public BaseStatsDelegate(Fragment fragment, @Nullable String counterName, @Nullable String pageType) {
        this.fragment = fragment;
        this.counterName = counterName;
        this.pageType = pageType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing to restore: the fragment hands the content in again once it has it.
    }

    @Override
    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    @Override
    public void setAnalyticsManager(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    protected AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    protected boolean isTrackingEnabled() {
        return trackingEnabled && analyticsManager != null;
    }

    /**
     * Whether the page is the one the user sees within its fragment; subclasses narrow it.
     */
    protected boolean isActive() {
        return fragment.isAdded();
    }

    /**
     * The content is now displayed.
     */
    @Override
    public void trackItem(ItemContent item) {
        content = item;
        contentDisplayed = true;
        trackPageIfShown();
    }

    /**
     * The content has arrived; it is tracked once it is displayed.
     */
    @Override
    public void trackItemLoaded(ItemContent item) {
        if (item != content) {
            pageTracked = false;
        }
        content = item;
    }

    @Override
    public void setVisibleToUser(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            trackPageIfShown();
        } else {
            pageTracked = false;
        }
    }

    @Override
    public void onResume() {
        resumed = true;
        trackPageIfShown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing to keep: a recreated page is a new view.
    }

    @Override
    public void onPause() {
        resumed = false;
        pageTracked = false;
    }

    @Override
    public void onStop() {
        pageTracked = false;
    }

    @Override
    public void onRefresh(boolean refreshRequested) {
        if (refreshRequested) {
            pageTracked = false;
            contentDisplayed = false;
        }
    }

    /**
     * Called after a page view for displayed content has been sent.
     */
    protected void trackStoryViewed() {
    }

    private void trackPageIfShown() {
        boolean shown = counterName != null ? resumed : contentDisplayed && content != null;
        if (!pageTracked && shown && visibleToUser && isTrackingEnabled() && isActive()) {
            pageTracked = true;
            analyticsManager.sendPageView(content, counterName, pageType);
            if (counterName == null) {
                trackStoryViewed();
            }
        }
    }
}
