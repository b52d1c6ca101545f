/*
 * Builds the app's VariantTestingManager. When variant testing is on, it loads a tester class by
 * name, creates it and initialises it with an experiment switch backed by the feature
 * configuration. Otherwise, or if loading or initialising fails, it returns a NoOpVariantTester,
 * so newInstance never returns null.
 */
package bbc.mobile.news.v3.common.varianttesting;

import android.app.Application;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

public final class VariantTestingManagerFactory {
    public static final String TAG = VariantTestingManagerFactory.class.getSimpleName();

    public static VariantTestingManager newInstance(Application application,
                                                    FeatureConfigurationProvider featureConfig) {
        if (isVariantTestingEnabled(featureConfig)) {
            try {
                PolicyModelExperimentSwitch experimentSwitch = new PolicyModelExperimentSwitch(featureConfig);
                return createOptimizelyTester(application, experimentSwitch);
            } catch (Exception e) {
                e.printStackTrace();
                BBCLog.d(TAG, "Optimizely variant testing implementation unavailable");
            }
        }

        return new NoOpVariantTester();
    }

    private static VariantTestingManager createOptimizelyTester(Application application, VariantTestingManager.ExperimentSwitch experimentSwitch) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // The editor flag comes from shared preferences, not from the feature configuration.
        final boolean editorEnabled = SharedPreferencesManager.getVariantTestingEditorEnabled();

        // the implementation is loaded reflectively, so it may be absent from the build
        Class<?> optimizelyClass = Class.forName("bbc.mobile.news.v3.varianttesting.optimizely.OptimizelyVariantTester");
        // Class.newInstance needs a public no-argument constructor, and the cast throws
        // ClassCastException if the class does not implement VariantTestingManager.
        VariantTestingManager manager = (VariantTestingManager) optimizelyClass.newInstance();
        // The manager is initialised before it is returned, but start is left for the caller.
        manager.initialise(application, experimentSwitch, editorEnabled);
        return manager;
    }

    private static boolean isVariantTestingEnabled(FeatureConfigurationProvider featureConfig) {
        boolean variantTestingEnabled = false;

        // With analytics disabled, variant testing stays off whatever the policy or preference
        // says.
        if (SharedPreferencesManager.getAnalyticsEnabled()) {
            PolicyModel.VariantTestingModel variantTestingSettings = featureConfig.getVariantTesting();
            variantTestingEnabled = variantTestingSettings != null ? variantTestingSettings.isEnabled() : false;

            // The local preference can switch testing on even when the policy says off or has no
            // settings; for example, policy disabled plus preference true gives true.
            variantTestingEnabled = variantTestingEnabled || SharedPreferencesManager.getVariantTestingEnabled();
        }

        return variantTestingEnabled;
    }
}
