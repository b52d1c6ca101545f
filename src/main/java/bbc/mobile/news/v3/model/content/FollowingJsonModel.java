/*
 * Data model for following settings: an array of named sections, each listing topics by name and
 * content id, plus topic overrides that map an old content id to a current id and name.
 */
package bbc.mobile.news.v3.model.content;

public class FollowingJsonModel {

    private FollowingSections[] mSections;
    private TopicOverride[] mTopic_overrides;

    /**
     * Returns the array field itself, not a copy; it is null when never set.
     */
    public FollowingSections[] getSections() {
        return this.mSections;
    }

    public TopicOverride[] getTopicOverrides() {
        return mTopic_overrides;
    }

    /**
     * Maps a topic's former content id to its current content id and display name.
     */
    public static class TopicOverride {

        private String mId_old;
        private String mId;
        private String mName;

        public String getContentIdOld() {
            return mId_old;
        }

        public String getContentId() {
            return mId;
        }

        public String getName() {
            return mName;
        }
    }

    public static class TopicsModel {

        private String mName;
        private String mContentId;

        public String getName() {
            return this.mName;
        }

        public String getId() {
            return this.mContentId;
        }
    }

    public static class FollowingSections {

        private String mName;
        private TopicsModel[] mTopics;

        public String getName() {
            return this.mName;
        }

        public TopicsModel[] getTopics() {
            return this.mTopics;
        }
    }
}
