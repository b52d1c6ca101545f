/*
 * Stand-in for the Optimizely SDK's ProjectConfig (com.optimizely.ab:android-sdk, not served): a
 * project's datafile, read for its feature flags. Each flag is decided by its rollout's first rule
 * that takes in all traffic (the "everyone" rule); a flag without one is off. Only the members the
 * app and this stand-in call.
 */
package com.optimizely.ab.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectConfig {
    private final String datafile;
    private final JSONObject json;

    public ProjectConfig(String datafile) throws JSONException {
        this.datafile = datafile;
        this.json = new JSONObject(datafile);
    }

    public String toDatafile() {
        return datafile;
    }

    /** The variation that the everyone rule of the flag's rollout serves, or null. */
    public JSONObject everyoneVariation(String flagKey) {
        String rolloutId = null;
        JSONArray flags = json.optJSONArray("featureFlags");
        for (int i = 0; flags != null && i < flags.length(); i++) {
            JSONObject flag = flags.optJSONObject(i);
            if (flagKey.equals(flag.optString("key"))) rolloutId = flag.optString("rolloutId");
        }
        JSONArray rollouts = json.optJSONArray("rollouts");
        for (int i = 0; rolloutId != null && rollouts != null && i < rollouts.length(); i++) {
            JSONObject rollout = rollouts.optJSONObject(i);
            if (!rolloutId.equals(rollout.optString("id"))) continue;
            JSONArray rules = rollout.optJSONArray("experiments");
            for (int r = 0; rules != null && r < rules.length(); r++) {
                JSONObject rule = rules.optJSONObject(r);
                JSONArray allocation = rule.optJSONArray("trafficAllocation");
                JSONObject slice = allocation == null ? null : allocation.optJSONObject(0);
                if (slice == null || slice.optInt("endOfRange") < 10000) continue;
                JSONArray variations = rule.optJSONArray("variations");
                for (int v = 0; variations != null && v < variations.length(); v++) {
                    JSONObject variation = variations.optJSONObject(v);
                    if (slice.optString("entityId").equals(variation.optString("id"))) return variation;
                }
            }
        }
        return null;
    }
}
