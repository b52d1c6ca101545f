/*
 * Decides whether an experiment is switched on by matching its id against the active experiment
 * names, which are read once from the feature configuration when the switch is built.
 */
package bbc.mobile.news.v3.common.varianttesting;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;

import java.util.List;

public class PolicyModelExperimentSwitch implements VariantTestingManager.ExperimentSwitch {
    @Nullable
    private final List<String> activeExperiments;

    public PolicyModelExperimentSwitch(FeatureConfigurationProvider featureConfig) {
        // A missing configuration or variant-testing section leaves the list null, so every
        // experiment then reports disabled.
        if (featureConfig != null && featureConfig.getVariantTesting() != null) {
            activeExperiments = featureConfig.getVariantTesting().getActiveExperiments();
        } else {
            activeExperiments = null;
        }
    }

    @Override
    public boolean isEnabled(Experiment.Id id) {
        boolean newstreamEnabled = false;

        if (activeExperiments != null) {
            for (String experiment : activeExperiments) {
                // Compares with Id.toString(), the enum's string, so NEWSTREAM_ENABLED matches
                // only the entry "newstream_initial_launch".
                if(experiment.equals(id.toString())) {
                    newstreamEnabled = true;
                }
            }
        }

        return newstreamEnabled;
    }
}
