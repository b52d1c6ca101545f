/*
 * A builder for FetchOptions. Fresh and stale lifetimes are each converted to milliseconds, and
 * request headers are added one at a time. createFetchOptions then passes them to a new
 * FetchOptions.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class FetchOptionsBuilder {
    private long freshLifetimeMs;
    private long staleLifetimeMs;

    private final Map<String, String> headers;

    public FetchOptionsBuilder() {
        headers = new HashMap<>();
    }

    public FetchOptionsBuilder setFreshLifetimeMs(
            long freshLifetime, TimeUnit timeUnit) {
        // For example, 5 with MINUTES stores 300000. A lifetime that is never set stays 0.
        freshLifetimeMs = timeUnit.toMillis(freshLifetime);
        return this;
    }

    public FetchOptionsBuilder setStaleLifetimeMs(long staleLifetime,
            TimeUnit timeUnit) {
        staleLifetimeMs = timeUnit.toMillis(staleLifetime);
        return this;
    }

    public FetchOptionsBuilder addHeader(String key, String value) {
        // Adding an existing key replaces its earlier value.
        headers.put(key, value);
        return this;
    }

    public FetchOptions createFetchOptions() {
        // The builder's own map is passed each time, so later addHeader calls change the map that
        // earlier results were given.
        return new FetchOptions(freshLifetimeMs, staleLifetimeMs, headers, false);
    }
}
