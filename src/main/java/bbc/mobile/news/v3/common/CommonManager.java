/*
 * Acts as a service locator for shared services that are created on demand. Builder collects a
 * provider for each service, and build() stores a new CommonManager in the static instance. get()
 * throws until build has run. Each getter delegates to its provider, so a LazySingleton creates
 * its service on first request and returns the same object afterwards. A builder field that is
 * never set is passed on as null, and the matching getter then throws NullPointerException.
 */
package bbc.mobile.news.v3.common;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.SyncEventIntents;
import bbc.mobile.news.v3.common.wear.WearCommunicationManager;

import com.google.gson.Gson;

public class CommonManager {
    private final LazySingleton<AnalyticsManager> analyticsManager;
    private final LazySingleton<SyncEventIntents> syncEventIntents;
    private final LazySingleton<Gson> gson;
    private final LazySingleton<BaseEndpointsConfiguration> endpointConfiguration;
    private final Provider2<WearCommunicationManager> wearCommunicationManager;
    private final LazySingleton<FollowManager> followManager;
    /**
     * Assigned only by Builder.build.
     */
    private static CommonManager instance;

    private CommonManager(LazySingleton<AnalyticsManager> analyticsManager,
                          LazySingleton<SyncEventIntents> syncEventIntents,
                          LazySingleton<Gson> gson,
                          LazySingleton<BaseEndpointsConfiguration> endpointConfiguration,
                          Provider2<WearCommunicationManager> wearCommunicationManager,
                          LazySingleton<FollowManager> followManager) {
        this.analyticsManager = analyticsManager;
        this.syncEventIntents = syncEventIntents;
        this.gson = gson;
        this.endpointConfiguration = endpointConfiguration;
        this.wearCommunicationManager = wearCommunicationManager;
        this.followManager = followManager;
    }

    /**
     * @return CommonManager instance
     */
    public synchronized static CommonManager get() {
        if (instance == null) {
            // For example, calling CommonManager.get().getGson() during startup before
            // Builder.build has run ends up here.
            throw new RuntimeException("CommonManager must be built before used.");
        }

        return instance;
    }

    /**
     * @return FollowManager instance
     */
    public FollowManager getFollowManager() {
        // The first call runs the provider and later calls return the cached FollowManager.
        return followManager.get();
    }

    /**
     * @return AnalyticsManager instance
     */
    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager.get();
    }

    /**
     * @return SyncEventIntents instance
     */
    public SyncEventIntents getSyncEventIntents() {
        return syncEventIntents.get();
    }

    /**
     * @return Gson instance
     */
    public Gson getGson() {
        return gson.get();
    }

    /**
     * @return BaseEndpointsConfiguration instance
     */
    public BaseEndpointsConfiguration getEndpointConfiguration() {
        return endpointConfiguration.get();
    }

    public WearCommunicationManager getWearCommunicationManager() {
        // Held as a Provider2 rather than a LazySingleton, so whether each call returns the same
        // object depends on the provider passed to the builder.
        return wearCommunicationManager.get();
    }

    public static class Builder {
        private LazySingleton<AnalyticsManager> analyticsManager;
        private LazySingleton<SyncEventIntents> syncEventIntents;
        private LazySingleton<Gson> gson;
        private LazySingleton<BaseEndpointsConfiguration> endpointConfiguration;
        /**
         * Typed as Provider2, unlike the other fields, so any provider implementation can be
         * supplied here.
         */
        private Provider2<WearCommunicationManager> wearCommunicationManager;
        private LazySingleton<FollowManager> followManager;

        /**
         * Sets analytics manager to this instance
         *
         * @param mAnalyticsManager instance
         * @return Builder instance
         */
        public Builder setAnalyticsManager(LazySingleton<AnalyticsManager> mAnalyticsManager) {
            this.analyticsManager = mAnalyticsManager;
            return this;
        }

        /**
         * Sets SyncEventIntents to this instance
         *
         * @param mSyncEventIntents instance
         * @return Builder instance
         */
        public Builder setSyncEventIntents(LazySingleton<SyncEventIntents> mSyncEventIntents) {
            this.syncEventIntents = mSyncEventIntents;
            return this;
        }

        /**
         * Sets Gson to this instance
         *
         * @param mGson instance
         * @return Builder instance
         */
        public Builder setGson(LazySingleton<Gson> mGson) {
            this.gson = mGson;
            return this;
        }

        /**
         * Sets FollowManager to this instance
         *
         * @param followManager instance
         * @return Builder instance
         */
        public Builder setFollowManager(LazySingleton<FollowManager> followManager) {
            this.followManager = followManager;
            return this;
        }

        /**
         * Returns void, unlike the setters above, so it cannot be chained and must be called as a
         * separate statement before build.
         */
        public void setInternalEndpointConfiguration(LazySingleton<BaseEndpointsConfiguration> mEndpointConfiguration) {
            this.endpointConfiguration = mEndpointConfiguration;
        }

        /**
         * Also returns void, so it is called separately rather than in the fluent chain.
         */
        public void setWearCommunicationManager(Provider2<WearCommunicationManager> wearCommunicationManager) {
            this.wearCommunicationManager = wearCommunicationManager;
        }

        /**
         * Each call creates a new CommonManager and replaces the previous one. Code that already
         * holds the old instance keeps using the old providers.
         */
        public void build() {
            instance = new CommonManager(analyticsManager, syncEventIntents, gson, endpointConfiguration,
                    wearCommunicationManager, followManager);
        }
    }
}
