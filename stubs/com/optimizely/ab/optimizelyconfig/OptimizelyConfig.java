/*
 * Stand-in for the Optimizely SDK's OptimizelyConfig (com.optimizely.ab:android-sdk, not served):
 * the client's current datafile. Only the members the app calls.
 */
package com.optimizely.ab.optimizelyconfig;

public class OptimizelyConfig {
    private final String datafile;

    public OptimizelyConfig(String datafile) {
        this.datafile = datafile;
    }

    public String getDatafile() {
        return datafile;
    }
}
