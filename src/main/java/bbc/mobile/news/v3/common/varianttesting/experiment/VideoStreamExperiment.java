/*
 * Represents the video stream trial in the same way as the newstream experiment: its group comes
 * from a GroupProvider on each call, and goals are passed to a Tracker. The VideoStreamGoal
 * constructor is private, so the nested shared, control and experiment factories are the only way
 * to build its goals.
 */
package bbc.mobile.news.v3.common.varianttesting.experiment;

import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

public class VideoStreamExperiment implements Experiment {

    private final GroupProvider groupProvider;
    private final VariantTestingManager.Tracker tracker;

    public VideoStreamExperiment(GroupProvider groupProvider, VariantTestingManager.Tracker tracker) {
        this.groupProvider = groupProvider;
        this.tracker = tracker;
    }

    @Override
    public Id getId() {
        return Id.VIDEO_STREAM_ENABLED;
    }

    @Override
    public int getGroup() {
        // The group is read from the provider on every call, not stored.
        return this.groupProvider.getGroup();
    }

    @Override
    public void track(Goal goal) {
        // A NewstreamGoal is dropped here even when its type number matches one of these, because
        // only the class is checked.
        if (goal instanceof VideoStreamGoal) {
            this.tracker.track(goal);
        }
    }

    public static class SharedGoalFactory {
        public static Goal videoPlayed() {
            return new VideoStreamGoal(VideoStreamGoal.TYPE_VIDEO_PLAYED);
        }

        public static Goal storyViewed() {
            return new VideoStreamGoal(VideoStreamGoal.TYPE_STORY_READ);
        }
    }

    public static class ControlGoalFactory {
        public static Goal mapVideoPlayed() {
            return new VideoStreamGoal(VideoStreamGoal.TYPE_MAP_VIDEO_PLAYED);
        }
    }

    /**
     * vsVideoPlayed builds type 1, the goal specific to this experiment.
     */
    public static class ExperimentGoalFactory {
        public static Goal vsVideoPlayed() {
            return new VideoStreamGoal(VideoStreamGoal.TYPE_VIDEO_STREAM_VIDEO_PLAYED);
        }
    }

    public static class VideoStreamGoal implements Goal {

        /**
         * These numbers are the same as NewstreamGoal's, so the type alone does not say which
         * experiment a goal belongs to.
         */
        public static final int TYPE_VIDEO_STREAM_VIDEO_PLAYED = 1;
        public static final int TYPE_MAP_VIDEO_PLAYED = 2;
        public static final int TYPE_VIDEO_PLAYED = 3;
        public static final int TYPE_STORY_READ = 4;
        private final int type;

        /**
         * Private, so goals come only from the nested factories.
         */
        private VideoStreamGoal(int type) {
            this.type = type;
        }

        @Override
        public int getType() {
            return this.type;
        }
    }
}
