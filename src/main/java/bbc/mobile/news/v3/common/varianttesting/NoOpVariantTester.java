/*
 * Stands in as a VariantTestingManager that does nothing: setup and start are empty, and every
 * experiment lookup gives the default group.
 */
package bbc.mobile.news.v3.common.varianttesting;

import android.app.Application;
import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.NoOpExperiment;

public class NoOpVariantTester implements VariantTestingManager {
    @Override
    public void initialise(Application application, ExperimentSwitch experimentSwitch, boolean editorEnabled) {

    }

    @Override
    public void start() {

    }

    @NonNull
    @Override
    public Experiment getExperiment(Experiment.Id id) {
        // A new instance on each call, whatever id is asked for.
        return new NoOpExperiment();
    }
}
