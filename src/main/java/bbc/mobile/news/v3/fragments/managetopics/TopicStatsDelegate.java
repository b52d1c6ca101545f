package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.fragments.StatsDelegate;
import bbc.mobile.news.v3.model.app.FollowModel;

/**
 * Analytics callbacks for the topic management list: reordering topics and unfollowing one.
 */
interface TopicStatsDelegate extends StatsDelegate {

    /**
     * Triggered when the list of topics is reordered.
     */
    void onTopicsReordered();

    /**
     * Once the unfollow button is clicked.
     *
     * @param model Topic that is being unfollowed.
     */
    void onRemoveTopic(FollowModel model);

    /**
     * A topics page may have been shown or hidden; a page view is sent if it is now shown.
     */
    void updateVisibility();
}
