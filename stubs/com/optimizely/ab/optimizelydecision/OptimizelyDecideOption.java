/*
 * Stand-in for the Optimizely SDK's OptimizelyDecideOption (com.optimizely.ab:android-sdk, not
 * served). Only the options the app passes.
 */
package com.optimizely.ab.optimizelydecision;

public enum OptimizelyDecideOption {
    DISABLE_DECISION_EVENT
}
