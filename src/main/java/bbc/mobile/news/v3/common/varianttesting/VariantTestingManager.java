package bbc.mobile.news.v3.common.varianttesting;

import android.app.Application;
import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;

/**
 * Responsible for providing the different experiment variations to the client code.
 */
public interface VariantTestingManager {

    /**
     * Tracks experiment goals
     */
    interface Tracker {
        /**
         * Receives only goals of the calling experiment's own goal class, because each experiment
         * drops the others first. NoOpExperiment never calls this.
         */
        void track(Experiment.Goal goal);
    }

    /**
     * Provides the app with an indication as to whether it should execute the default routine or not.
     */
    interface ExperimentSwitch {
        /**
         * Returns true if a given experiment should be loaded.
         *
         * @param id The ID of the experiment
         * @return A boolean is the experiment should execute.
         */
        boolean isEnabled(Experiment.Id id);
    }

    /**
     * Initialises the underlying experimentation framework
     *
     * @param application The app's Android application class
     * @param experimentSwitch An instance that provides enabled status of experiments
     * @param editorProjectEnabled Whether the experiment editor is enabled
     */
    void initialise(Application application, ExperimentSwitch experimentSwitch, boolean editorProjectEnabled);

    /**
     * Starts the experimentation framework. Call this when the app's initialization sequence is likely
     * to be complete.
     */
    void start();

    /**
     * Returns the instance of the experiment associated with the given Id.
     * @param id The experiment's unique identifer
     * @return the experiment instance, or {@link bbc.mobile.news.v3.common.varianttesting.experiment.NoOpExperiment}
     *          if it should not or cannot be run.
     */
    @NonNull Experiment getExperiment(Experiment.Id id);
}
