/*
 * Turns the policy's newstream model into configurations keyed by newstream id and serves them on
 * request. The first getNewstream call builds a static NewstreamConfig from the model it is given.
 * Later calls reuse that cache and ignore their model argument. A lookup for an id with no entry
 * gets one shared, disabled instance whose values are all empty. The three ad getters let
 * non-empty advert test mode settings from SharedPreferencesManager override the policy values.
 */
package bbc.mobile.news.v3.common;

import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.HashMap;
import java.util.Map;

public final class AppConfig {
    private static NewstreamConfig newstreamConfig;

    /**
     * Uses "news" as the newstream id.
     */
    public static NewstreamInstanceConfig getNewstream(PolicyModel.NewstreamModel newstreamModel) {
        return getNewstream(newstreamModel, "news");
    }

    public static NewstreamInstanceConfig getNewstream(PolicyModel.NewstreamModel newstreamModel, String newstreamId) {
        // The cache is built only once. If the first call passes null, the map stays empty, and
        // every later lookup returns the default config whatever model those calls pass.
        if (newstreamConfig == null) {
            newstreamConfig = new NewstreamConfig(newstreamModel);
        }
        return newstreamConfig.findConfig(newstreamId);
    }

    public static class NewstreamInstanceConfig {
        private final boolean mEnabled;
        private final String newstreamId;
        private final String cpsId;
        private final boolean welcomeEnabled;
        private final String secondLevelAdUnit;
        private final String nativeAdTemplateId;
        private final int[] adPositions;

        /**
         * Takes a snapshot of one policy instance when the cache is built. Later policy changes do
         * not reach it, because the cache itself is never rebuilt.
         */
        NewstreamInstanceConfig(PolicyModel.NewstreamInstanceModel model) {
            mEnabled = model.isEnabled();
            newstreamId = model.getNewstreamId();
            cpsId = model.getCpsId();
            welcomeEnabled = model.isWelcomeEnabled();
            secondLevelAdUnit = model.getSecondLevelAdUnit();
            nativeAdTemplateId = model.getNativeAdTemplateId();
            adPositions = model.getAdPositions();
        }

        /**
         * Fallback for unknown ids: disabled, with empty strings and a zero-length positions
         * array, so callers get non-null values without checking.
         */
        NewstreamInstanceConfig() {
            mEnabled = false;
            newstreamId = "";
            cpsId = "";
            welcomeEnabled = false;
            secondLevelAdUnit = "";
            nativeAdTemplateId = "";
            adPositions = new int[0];
        }

        public String getNewstreamId() {
            return newstreamId;
        }

        public boolean isWelcomeEnabled() {
            return welcomeEnabled;
        }

        public String getCpsId() {
            return cpsId;
        }
        
        
        /**
         * In test mode a non-null, non-empty override wins. For example, a stored {3, 7} is
         * returned as is, while null or a length-0 array falls through to the policy positions.
         * Outside test mode the stored value is never read.
         */
        public int[] getAdPositions() {
        	int[] newstreamAdPosition;
        	if (SharedPreferencesManager.isAdvertTestModeEnabled()) {
        		newstreamAdPosition = SharedPreferencesManager.getNewstreamAdPosition();
        		if (newstreamAdPosition != null && newstreamAdPosition.length > 0)
        			return newstreamAdPosition;
        	}
        	return adPositions;
        }
        
        /**
         * Same override rule as getAdPositions: an empty or null test template id falls back to
         * the policy value.
         */
        public String getNativeAdTemplateId() {
        	String newstreamNativeTemplateId;
        	if (SharedPreferencesManager.isAdvertTestModeEnabled()) {
        		newstreamNativeTemplateId = SharedPreferencesManager.getNewstreamNativeTemplateId();
        		if (newstreamNativeTemplateId != null && newstreamNativeTemplateId.length() > 0)
        			return newstreamNativeTemplateId;
        	}
        	return nativeAdTemplateId;
        }
        
        /**
         * Same override rule: the test-mode ad unit is used only when it is non-null and has at
         * least one character.
         */
        public String getSecondLevelAdUnit() {
        	String newstreamSecondLevelAdUnit;
        	if (SharedPreferencesManager.isAdvertTestModeEnabled()) {
        		newstreamSecondLevelAdUnit = SharedPreferencesManager.getNewstreamSecondLevelAdUnit();
        		if (newstreamSecondLevelAdUnit != null && newstreamSecondLevelAdUnit.length() > 0)
        			return newstreamSecondLevelAdUnit;
        	}
        	return secondLevelAdUnit;
        }

        /**
         * @return the mEnabled
         */
        public boolean isEnabled() {
            return mEnabled;
        }
    }
    
    /**
     * Holds one entry per distinct newstream id from the policy. defaultConfig is static, so every
     * instance shares the same fallback object.
     */
    private static class NewstreamConfig {
        private final Map<String, NewstreamInstanceConfig> instanceConfigs = new HashMap<>();
        private static final NewstreamInstanceConfig defaultConfig = new NewstreamInstanceConfig();

        NewstreamConfig(PolicyModel.NewstreamModel newstreamModel) {
            if (newstreamModel != null) {
                PolicyModel.NewstreamInstanceModel[] instanceModels = newstreamModel.getInstances();
                // A null or empty instance array leaves the map empty, so every id resolves to the
                // default.
                if (instanceModels != null && instanceModels.length > 0) {
                    for (PolicyModel.NewstreamInstanceModel model : instanceModels) {
                        // If two instances share an id, the later one in the array replaces the
                        // earlier. HashMap also accepts a null id as a key.
                        instanceConfigs.put(model.getNewstreamId(), new NewstreamInstanceConfig(model));
                    }
                }
            }
        }

        /**
         * Any id not in the map, including null unless an instance had a null id, returns the
         * shared default rather than null.
         */
        private NewstreamInstanceConfig findConfig(String newstreamId) {
            return instanceConfigs.containsKey(newstreamId)
                    ? instanceConfigs.get(newstreamId)
                    : defaultConfig;
        }
    }
}
