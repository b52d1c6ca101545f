/*
 * Implements TopicStatsDelegate without doing any tracking of its own. Setup, tracking-toggle,
 * pause and user-visibility calls are ignored. Refresh, resume, stop, item tracking, visibility
 * updates, reordering and topic removal are forwarded to the stats delegate of the wrapped
 * fragment's parent. Each forwarding call looks up that parent at the moment it is made and
 * silently drops the call if no parent delegate is available.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;

class DelegateToParentStatsDelegate implements TopicStatsDelegate {
    /**
     * The fragment whose parent is asked for a delegate; it is not detached or held by anything
     * else here.
     */
    private final Fragment fragment;

    DelegateToParentStatsDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the forwarding methods below reach the parent; the calls that are no-ops have no effect
     * on it.
     */
    @Override
    public void setAnalyticsManager(AnalyticsManager analyticsManager) {
        // no-op
    }

    @Override
    public void trackItemLoaded(ItemContent content) {
        // no-op
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // no-op
    }

    @Override
    public void onCreate(Bundle bundle) {
        // no-op
    }

    @Override
    public void setTrackingEnabled(boolean trackingEnabled) {
        // no-op
    }

    @Override
    public void onPause() {
        // no-op
    }

    @Override
    public void setVisibleToUser(boolean isVisibleToUser) {
        // no-op
    }

    @Override
    public void onRefresh(boolean refreshFetchers) {
        // Looked up again for each call rather than cached, so a change of parent fragment or of
        // its delegate is picked up.
        final TopicStatsDelegate parent = getParentDelegate();
        if (parent != null) {
            parent.onRefresh(refreshFetchers);
        }
    }

    @Override
    public void onResume() {
        final TopicStatsDelegate parent = getParentDelegate();
        if (parent != null) {
            parent.onResume();
        }
    }

    @Override
    public void onStop() {
        final TopicStatsDelegate parent = getParentDelegate();
        if (parent != null) {
            parent.onStop();
        }
    }

    @Override
    public void trackItem(ItemContent item) {
        final TopicStatsDelegate parent = getParentDelegate();
        if (parent != null) {
            parent.trackItem(item);
        }
    }

    @Override
    public void updateVisibility() {
        final TopicStatsDelegate parent = getParentDelegate();
        if (parent != null) {
            parent.updateVisibility();
        }
    }

    @Override
    public void onTopicsReordered() {
        final TopicStatsDelegate parent = getParentDelegate();
        if (parent != null) {
            parent.onTopicsReordered();
        }
    }

    @Override
    public void onRemoveTopic(FollowModel followModel) {
        final TopicStatsDelegate parent = getParentDelegate();
        if (parent != null) {
            parent.onRemoveTopic(followModel);
        }
    }

    @Nullable
    private TopicStatsDelegate getParentDelegate() {
        final TopicStatsDelegate parent;
        // Gives null when the fragment is detached or its parent doesn't implement the provider
        // interface; a null parent also fails the instanceof test.
        if (fragment.isDetached() || !(fragment.getParentFragment() instanceof ParentStatsDelegateProvider)) {
            parent = null;
        } else {
            // The provider may itself hand back null, which is why each caller checks before
            // forwarding.
            parent = ((ParentStatsDelegateProvider) fragment.getParentFragment()).getStatsDelegate();
        }
        return parent;
    }

    // this could be any type of parent that provides a topic stats delegate.
    // it's only required to implement this interface if the parent should be delegated to for any of the TopicStatsDelegate methods.
    interface ParentStatsDelegateProvider {
        TopicStatsDelegate getStatsDelegate();
    }
}
