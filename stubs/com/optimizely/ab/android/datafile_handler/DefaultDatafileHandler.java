/*
 * Stand-in for the Optimizely SDK's DefaultDatafileHandler (com.optimizely.ab:android-sdk, not
 * served): keeps the last datafile handed to it, in memory. Only the members the app calls.
 */
package com.optimizely.ab.android.datafile_handler;

import com.optimizely.ab.config.ProjectConfig;

import org.json.JSONException;

public class DefaultDatafileHandler {
    private volatile ProjectConfig cachedConfig;

    public ProjectConfig getCachedConfig() {
        return cachedConfig;
    }

    public void setDatafile(String datafile) {
        try {
            cachedConfig = new ProjectConfig(datafile);
        } catch (JSONException e) {
            cachedConfig = null;
        }
    }
}
