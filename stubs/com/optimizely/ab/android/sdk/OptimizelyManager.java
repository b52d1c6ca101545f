/*
 * Stand-in for the Optimizely SDK's OptimizelyManager (com.optimizely.ab:android-sdk, not served):
 * initialize loads the project's datafile bundled as a raw resource into the client; nothing is
 * downloaded. Only the members the app calls.
 */
package com.optimizely.ab.android.sdk;

import android.content.Context;

import com.optimizely.ab.config.ProjectConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public class OptimizelyManager {
    private final String sdkKey;
    private final OptimizelyClient client = new OptimizelyClient();

    private OptimizelyManager(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public OptimizelyClient getOptimizely() {
        return client;
    }

    public OptimizelyClient initialize(Context context, Integer datafileRes, boolean downloadToCache, boolean updateConfigOnNewDatafile) {
        try (InputStream in = context.getResources().openRawResource(datafileRes)) {
            client.setProjectConfig(new ProjectConfig(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            // An unreadable datafile leaves the client invalid, as the SDK does.
        }
        return client;
    }

    public static class Builder {
        private String sdkKey;

        public Builder withSDKKey(String sdkKey) {
            this.sdkKey = sdkKey;
            return this;
        }

        public OptimizelyManager build(Context context) {
            return new OptimizelyManager(sdkKey);
        }
    }
}
