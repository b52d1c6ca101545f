/*
 * Gives read-only access to app-wide settings. These are content ids for standard sections,
 * contact and legal links, sync and follow limits with separate 3G values, a flavour string and a
 * local news caching radius. Every getter is marked @Nullable, so callers supply their own
 * fallback.
 */
package bbc.mobile.news.v3.common.provider;

import android.support.annotation.Nullable;

public interface AppConfigurationProvider {
    @Nullable
    String getVideoId();
    @Nullable
    String getMostPopularId();
    @Nullable
    String getTrendingTopicsId();
    @Nullable
    String getTopStoriesId();
    @Nullable
    String getHelpId();
    @Nullable
    String getContactEmail();
    @Nullable
    String getMediaATStoreUri();
    @Nullable
    String getTermsAndConditionsUrl();
    @Nullable
    String getPrivacyPolicyUrl();
    @Nullable
    Integer getMaxTopicsFollowed();

    @Nullable
    Integer getMaxIndexesToSync();

    @Nullable
    Integer getMaxIndexesToSync3G();

    @Nullable
    Integer getMaxStoriesToSync();

    @Nullable
    Integer getMaxStoriesToSync3G();

    @Nullable
    String getFlavour();

    @Nullable
    Integer getLocalNewsCachingRadius();
}
