/*
 * Stand-in for the Optimizely SDK's OptimizelyClient (com.optimizely.ab:android-sdk, not served):
 * the client over the project's datafile; it is valid once a datafile is loaded. Only the members
 * the app and this stand-in call.
 */
package com.optimizely.ab.android.sdk;

import com.optimizely.ab.OptimizelyUserContext;
import com.optimizely.ab.config.ProjectConfig;
import com.optimizely.ab.notification.NotificationHandler;
import com.optimizely.ab.notification.UpdateConfigNotification;
import com.optimizely.ab.optimizelyconfig.OptimizelyConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class OptimizelyClient {
    private volatile ProjectConfig projectConfig;
    private final List<NotificationHandler<UpdateConfigNotification>> updateHandlers = new CopyOnWriteArrayList<>();

    public boolean isValid() {
        return projectConfig != null;
    }

    public ProjectConfig getProjectConfig() {
        return projectConfig;
    }

    void setProjectConfig(ProjectConfig projectConfig) {
        this.projectConfig = projectConfig;
        for (NotificationHandler<UpdateConfigNotification> handler : updateHandlers) {
            handler.handle(new UpdateConfigNotification());
        }
    }

    public OptimizelyConfig getOptimizelyConfig() {
        return projectConfig == null ? null : new OptimizelyConfig(projectConfig.toDatafile());
    }

    public OptimizelyUserContext createUserContext(String userId, Map<String, ?> attributes) {
        return isValid() ? new OptimizelyUserContext(this, userId, attributes) : null;
    }

    /**
     * This stub keeps the handler even while no datafile is loaded and returns the number of
     * handlers held. The SDK's client instead returns -1 without registering when it is not valid.
     */
    public int addUpdateConfigNotificationHandler(NotificationHandler<UpdateConfigNotification> handler) {
        updateHandlers.add(handler);
        return updateHandlers.size();
    }
}
