/*
 * Defines what every experiment exposes: its Id, the group the user falls into, and goal tracking.
 */
package bbc.mobile.news.v3.common.varianttesting.experiment;

public interface Experiment {

    int GROUP_DEFAULT = 0;

    int GROUP_OPTION_1 = 1;

    Id getId();

    int getGroup();

    void track(Goal goal);

    interface Goal {
        int getType();
    }

    interface GroupProvider {
        int getGroup();
    }

    enum Id {
        NOOP("noop"),
        /**
         * toString returns this string, which PolicyModelExperimentSwitch matches against the
         * active experiment names.
         */
        NEWSTREAM_ENABLED("newstream_initial_launch"),
        VIDEO_STREAM_ENABLED("video_stream_trial");

        private String mString;

        Id(String string) {
            mString = string;
        }

        @Override
        public String toString() {
            return mString;
        }
    }
}
