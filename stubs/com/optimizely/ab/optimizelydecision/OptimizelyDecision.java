/*
 * Stand-in for the Optimizely SDK's OptimizelyDecision (com.optimizely.ab:android-sdk, not served):
 * whether a flag is on for a user, and under which variation. Only the members the app calls.
 */
package com.optimizely.ab.optimizelydecision;

public class OptimizelyDecision {
    private final String variationKey;
    private final boolean enabled;

    public OptimizelyDecision(String variationKey, boolean enabled) {
        this.variationKey = variationKey;
        this.enabled = enabled;
    }

    public String getVariationKey() {
        return variationKey;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
