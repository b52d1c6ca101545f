/*
 * Represents the newstream experiment: its group is read from a GroupProvider on each call, and
 * goals are handed to a Tracker. Because the NewstreamGoal constructor is private, the nested
 * factories are the only way to build these goals, sorted by name into shared, control and
 * experiment goals.
 */
package bbc.mobile.news.v3.common.varianttesting.experiment;

import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

public class NewstreamExperiment implements Experiment {

    private final GroupProvider groupProvider;
    private final VariantTestingManager.Tracker tracker;

    public NewstreamExperiment(GroupProvider groupProvider, VariantTestingManager.Tracker tracker) {
        this.groupProvider = groupProvider;
        this.tracker = tracker;
    }

    @Override
    public Id getId() {
        return Id.NEWSTREAM_ENABLED;
    }

    @Override
    public int getGroup() {
        // The group is not cached, so a change in the provider shows at once.
        return this.groupProvider.getGroup();
    }

    @Override
    public void track(Goal goal) {
        // Only NewstreamGoal instances reach the tracker; goals of any other class are dropped
        // without error.
        if (goal instanceof NewstreamGoal) {
            this.tracker.track(goal);
        }
    }

    /**
     * These goals are not tied to one group.
     */
    public static class SharedGoalFactory {
        public static Goal videoPlayed() {
            return new NewstreamGoal(NewstreamGoal.TYPE_VIDEO_PLAYED);
        }

        public static Goal storyViewed() {
            return new NewstreamGoal(NewstreamGoal.TYPE_STORY_READ);
        }
    }

    public static class ControlGoalFactory {
        public static Goal mapVideoPlayed() {
            return new NewstreamGoal(NewstreamGoal.TYPE_MAP_VIDEO_PLAYED);
        }
    }

    public static class ExperimentGoalFactory {
        public static Goal nsVideoPlayed() {
            return new NewstreamGoal(NewstreamGoal.TYPE_NEWSTREAM_VIDEO_PLAYED);
        }
    }

    public static class NewstreamGoal implements Goal {

        /**
         * These type numbers are the same as VideoStreamGoal's, so only the goal's class tells the
         * two experiments' goals apart.
         */
        public static final int TYPE_NEWSTREAM_VIDEO_PLAYED = 1;
        public static final int TYPE_MAP_VIDEO_PLAYED = 2;
        public static final int TYPE_VIDEO_PLAYED = 3;
        public static final int TYPE_STORY_READ = 4;
        private final int type;

        /**
         * Private, so goals come only from the factories above.
         */
        private NewstreamGoal(int type) {
            this.type = type;
        }

        @Override
        public int getType() {
            return this.type;
        }
    }
}
