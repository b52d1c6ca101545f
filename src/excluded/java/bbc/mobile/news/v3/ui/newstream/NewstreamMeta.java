/*
 * Immutable, serializable settings of one newstream: its id, last update time, whether advertising
 * is allowed and a counter name. Being serializable lets it travel inside the serialized fragment
 * factories that the pager adapter builds.
 */
package bbc.mobile.news.v3.ui.newstream;

import java.io.Serializable;

public class NewstreamMeta implements Serializable {
    private final String newstreamId;
    private final long lastUpdated;
    private final boolean allowAdvertising;
    private final String counterName;

    public NewstreamMeta(String newstreamId, long lastUpdated, boolean allowAdvertising, String counterName) {
        this.newstreamId = newstreamId;
        this.lastUpdated = lastUpdated;
        this.allowAdvertising = allowAdvertising;
        this.counterName = counterName;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public boolean isAllowAdvertising() {
        return allowAdvertising;
    }

    public String getCounterName() {
        return counterName;
    }

    public String getNewstreamId() {
        return newstreamId;
    }

}
