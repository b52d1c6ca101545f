/*
 * Sends analytics for the manage-topics page of the edit-news fragment: a reorder action, a click
 * action carrying the removed topic's name and id, and page visibility updates. It keeps a
 * reference to the fragment so it can read the fragment's resumed state, its user-visible hint and
 * whether the my-topics tab is selected. The page name and section are fixed in the constructor.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.fragments.BaseStatsDelegate;
import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.HashMap;

class MyNewsTabStatsDelegate extends BaseStatsDelegate implements TopicStatsDelegate {

    private final EditMyNewsTabFragment fragment;

    MyNewsTabStatsDelegate(EditMyNewsTabFragment fragment) {
        super(fragment, "news.personalisation.manage_topics.page", "personalisation");
        this.fragment = fragment;
    }

    @Override
    public void onTopicsReordered() {
        if (isTrackingEnabled()) {
            getAnalyticsManager().sendAction("topic", "reorder", Echo.AnalyticsEventsHelper.emptyLabelMap());
        }
    }

    @Override
    public void onRemoveTopic(FollowModel model) {
        // Labels are built only when tracking is on, so no map is allocated otherwise.
        if (isTrackingEnabled()) {
            HashMap<String, String> labels = new HashMap<>();
            labels.put("topic_name", model.getName());
            labels.put("topic_id", model.getId());
            getAnalyticsManager().sendClickAction("remove-topic", labels);
        }
    }

    /**
     * The page shows while the fragment is resumed and visible to the user.
     */
    @Override
    public void updateVisibility() {
        if (fragment.isResumed()) {
            onResume();
        }
        // The page counts as visible only when the fragment is both resumed and hinted visible; a
        // resumed fragment with a false hint still reports false, even though onResume was just
        // called.
        setVisibleToUser(fragment.isResumed() && fragment.getUserVisibleHint());
    }

    @Override
    protected boolean isActive() {
        return fragment.isMyTopicsSelected();
    }
}
