/*
 * Groups foreground and background events, page views, user actions, the counter name, label
 * editing, user and language settings, and control of the event cache.
 */
package uk.co.quarator.echo.interfaces;

import java.util.HashMap;
import java.util.Set;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.ManagedLabel;

/**
 * Application events, labels and settings, shared by the client and its delegates.
 */
public interface LifecycleActions {
    void appForegrounded(HashMap<String, String> labels);

    void appBackgrounded(HashMap<String, String> labels);

    void viewEvent(String counterName, HashMap<String, String> labels);

    void userActionEvent(String actionType, String actionName, HashMap<String, String> labels);

    void setCounterName(String counterName);

    void addLabel(String key, String value);

    void addLabels(HashMap<String, String> labels);

    void removeLabel(String key);

    void removeLabels(Set<String> keys);

    void addManagedLabel(ManagedLabel label, String value);

    void setContentLanguage(String language);

    void setTraceId(String traceId);

    void setBBCUser(BBCUser bbcUser);

    void setCacheMode(EchoCacheMode cacheMode);

    EchoCacheMode getCacheMode();

    void flushCache();

    /**
     * Both defaults return null, so an implementer that keeps neither id need not override them.
     */
    default String getAppsFlyerUID() {
        return null;
    }

    default String getATISessionID() {
        return null;
    }
}
