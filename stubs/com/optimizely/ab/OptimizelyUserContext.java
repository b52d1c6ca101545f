/*
 * Stand-in for the Optimizely SDK's OptimizelyUserContext (com.optimizely.ab:android-sdk, not
 * served): decisions for one user, taken from the client's datafile. There is no Optimizely
 * backend, so decision and tracked events go nowhere. Only the members the app calls.
 */
package com.optimizely.ab;

import com.optimizely.ab.android.sdk.OptimizelyClient;
import com.optimizely.ab.optimizelydecision.OptimizelyDecideOption;
import com.optimizely.ab.optimizelydecision.OptimizelyDecision;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OptimizelyUserContext {
    private final OptimizelyClient client;
    private final String userId;
    private final Map<String, ?> attributes;

    public OptimizelyUserContext(OptimizelyClient client, String userId, Map<String, ?> attributes) {
        this.client = client;
        this.userId = userId;
        this.attributes = attributes;
    }

    public OptimizelyDecision decide(String key, List<OptimizelyDecideOption> options) {
        JSONObject variation = client.getProjectConfig() == null ? null : client.getProjectConfig().everyoneVariation(key);
        if (variation == null) return new OptimizelyDecision(null, false);
        return new OptimizelyDecision(variation.optString("key"), variation.optBoolean("featureEnabled"));
    }

    public OptimizelyDecision decide(String key) {
        return decide(key, Collections.emptyList());
    }

    public void trackEvent(String eventName) {
    }
}
