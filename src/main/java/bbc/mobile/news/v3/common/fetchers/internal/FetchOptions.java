/*
 * Carries per-request fetch settings: fresh and stale cache lifetimes in milliseconds, request
 * headers, and flags for cache-on-error, header override and forced cache serving. Instances are
 * made through the nested Builder, which converts lifetimes from any TimeUnit and can seed itself
 * from an existing instance. The lifetimes, headers and cache-on-error flag are fixed at creation,
 * while the other two flags can still be changed afterwards.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FetchOptions {
    private final long freshLifetimeMs;
    private final long staleLifetimeMs;
    private final Map<String, String> headers;
    private final boolean useCacheOnError;

    /**
     * Defaults to true, so a new instance lets fetchers add their own headers, while forced cache
     * serving starts off.
     */
    private boolean headerOverride = true;
    private boolean forceServeFromCache = false;

    protected FetchOptions(final long freshLifetimeMs, final long staleLifetimeMs, final Map<String, String> headers, final boolean useCacheOnError) {
        this.freshLifetimeMs = freshLifetimeMs;
        this.staleLifetimeMs = staleLifetimeMs;
        this.headers = headers;
        this.useCacheOnError = useCacheOnError;
    }

    public long getFreshLifetimeMs() {
        return freshLifetimeMs;
    }

    public long getStaleLifetimeMs() {
        return staleLifetimeMs;
    }

    public boolean enableHeaderOverride() {
        return headerOverride;
    }

    public void setEnableHeaderOverride(final boolean enableHeaderOverride) {
        this.headerOverride = enableHeaderOverride;
    }

    public boolean isForceServeFromCache() {
        return forceServeFromCache;
    }

    public void setForceServeFromCache(final boolean forceServeFromCache) {
        this.forceServeFromCache = forceServeFromCache;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean useCacheOnError() {
        return useCacheOnError;
    }

    public static final class Builder {
        private long freshLifetimeMs;
        private long staleLifetimeMs;
        private final Map<String, String> headers = new HashMap<>();
        private boolean useCacheOnError;

        /**
         * Copies the lifetimes, the cache-on-error flag and every header into the builder's own
         * HashMap. The header-override and forced-cache flags are not copied, so options built
         * from the result start with their defaults.
         */
        public static Builder from(final FetchOptions fetchOptions) {
            final Builder builder = new Builder();

            builder.setFreshLifetimeMs(fetchOptions.getFreshLifetimeMs(), TimeUnit.MILLISECONDS);
            builder.setStaleLifetimeMs(fetchOptions.getStaleLifetimeMs(), TimeUnit.MILLISECONDS);
            if (fetchOptions.useCacheOnError()) {
                builder.useCacheOnError();
            }

            builder.headers.putAll(fetchOptions.getHeaders());

            return builder;
        }

        /**
         * Stores the value converted to milliseconds, so 5 with TimeUnit.MINUTES becomes 300000; a
         * lifetime that is never set stays 0.
         */
        public Builder setFreshLifetimeMs(final long freshLifetimeMs, final TimeUnit units) {
            this.freshLifetimeMs = units.toMillis(freshLifetimeMs);
            return this;
        }


        public Builder setStaleLifetimeMs(final long staleLifetimeMs, final TimeUnit units) {
            this.staleLifetimeMs = units.toMillis(staleLifetimeMs);
            return this;
        }


        /**
         * A later call with the same key replaces the earlier value.
         */
        public Builder addHeader(final String key, final String value) {
            this.headers.put(key, value);
            return this;
        }

        public Builder useCacheOnError() {
            this.useCacheOnError = true;
            return this;
        }

        public FetchOptions createFetchOptions() {
            return new FetchOptions(this.freshLifetimeMs,
                    this.staleLifetimeMs,
                    this.headers,
                    this.useCacheOnError);
        }
    }
}
