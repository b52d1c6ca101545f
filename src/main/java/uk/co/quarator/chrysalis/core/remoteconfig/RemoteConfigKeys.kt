/*
 * Gathers the Remote Config parameter names the app looks up, so callers use a constant instead of
 * repeating string literals.
 */
package uk.co.quarator.chrysalis.core.remoteconfig

object RemoteConfigKeys {
    const val PRIVACY_POLICY = "privacy_policy_url"
    const val TERMS_AND_CONDITIONS = "terms_and_conditions_url"
    const val STORE_URL = "store_url"
    const val CONTACT_US_URI = "contact_us_uri"
    /**
     * The constant name and its key string differ. The string "app_latest_version" is what gets
     * matched remotely.
     */
    const val MIN_VERSION_CODE_UPDATE = "app_latest_version"
    const val BOTTOM_NAV_FEATURE_FLAG_KEY = "feature_flag_bottom_nav"
    const val READ_STATE_FEATURE_FLAG_KEY = "feature_flag_read_state"
    const val OPTIMIZELY_FEATURE_FLAG_KEY = "feature_flag_optimizely"
    const val OPTIMIZELY_EXPERIMENT_NAME_KEY = "optimizely_experiment_name"
    const val ABL_ENDPOINT = "abl_endpoint"
    const val ABL_MEDIA_URL = "abl_media_url"
    const val ABL_TOPICS_OVERVIEW_URL = "abl_topics_overview_url"
    /**
     * Several constants here differ from their strings, such as resolver and discovery. Renaming a
     * constant leaves lookups unchanged, while editing a string points it at another parameter.
     */
    const val ABL_LIVE_RESOLVER_URL = "abl_resolver_url"
    const val ABL_HOME_FEED_URL = "abl_discovery_url"
    const val LIVE_SEGMENTATION_API_URL = "segmentation_url"
    const val LIVE_SEGMENTATION_API_KEY = "segmentation_api_key"
    const val SEARCH_ENDPOINT = "search_endpoint"
    const val LICENCES_ID = "licences_id"
    const val AUTO_REFRESH_TIMING_DISCO_MINS_KEY = "auto_refresh_timing_disco_mins"
}
