/*
 * The default experiment returned when none should run: it reports the NOOP id and the default
 * group, and ignores every goal.
 */
package bbc.mobile.news.v3.common.varianttesting.experiment;

public class NoOpExperiment implements Experiment {
    @Override
    public Id getId() {
        return Id.NOOP;
    }

    @Override
    public int getGroup() {
        return GROUP_DEFAULT;
    }

    /**
     * Empty on purpose, so callers can track goals without checking which experiment they hold.
     */
    @Override
    public void track(Goal goal) {
    }
}
