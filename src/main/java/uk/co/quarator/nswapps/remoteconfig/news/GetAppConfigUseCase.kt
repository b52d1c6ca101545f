/*
 * Turns one remote-config snapshot into a single AppConfig value. getAppConfig asks the injected
 * RemoteConfigRepository for a ConfigMap and reads each setting by its string key through typed
 * lookups: stringFor for URLs and IDs, booleanFor for feature flags, and longFor for the latest
 * version code and the refresh timing. It passes the whole map to DailyBriefingProps.from for the
 * nested briefing settings. No state survives between calls.
 */
package uk.co.quarator.nswapps.remoteconfig.news

import javax.inject.Inject
import uk.co.quarator.chrysalis.core.remoteconfig.domain.DailyBriefingProps
import uk.co.quarator.chrysalis.core.remoteconfig.model.AppConfig
import uk.co.quarator.nswapps.remoteconfig.news.repository.RemoteConfigRepository

/**
 * Keeps only the repository, so how current each returned AppConfig is rests entirely on what the
 * repository yields per call.
 */
class GetAppConfigUseCase @Inject constructor(private val repository: RemoteConfigRepository) :
    AppConfigUseCase {
    /**
     * Recomputed on every access. Each read pulls a new ConfigMap from the repository, so callers
     * see current values but repeat the lookup each time.
     */
    override fun getAppConfig(): AppConfig
        {
            // All fields below come from this one snapshot, including the daily briefing settings
            // built by DailyBriefingProps.from.
            val remoteConfig = repository.getRemoteConfig()

            // Several properties read keys that are named differently from the property:
            // segmentationApiUrl reads segmentation_url, ablHomeFeedUrl reads abl_discovery_url,
            // updateVersionCode reads app_latest_version and refreshTime reads
            // auto_refresh_timing_disco_mins. Renaming a property or a key therefore means
            // updating this mapping by hand. The arguments are named, so their order does not have
            // to match the constructor.
            return AppConfig(
                contactUsUri = remoteConfig.stringFor("contact_us_uri"),
                termsUrl = remoteConfig.stringFor("terms_and_conditions_url"),
                privacyUrl = remoteConfig.stringFor("privacy_policy_url"),
                licencesId = remoteConfig.stringFor("licences_id"),
                storeUrl = remoteConfig.stringFor("store_url"),
                segmentationApiKey = remoteConfig.stringFor("segmentation_api_key"),
                segmentationApiUrl = remoteConfig.stringFor("segmentation_url"),
                readStateEnabled = remoteConfig.booleanFor("feature_flag_read_state"),
                dailyBriefing = DailyBriefingProps.from(remoteConfig),
                optimizelyEnabled = remoteConfig.booleanFor("feature_flag_optimizely"),
                optimizelyExperimentName = remoteConfig.stringFor("optimizely_experiment_name"),
                updateVersionCode = remoteConfig.longFor("app_latest_version"),
                ablHomeFeedUrl = remoteConfig.stringFor("abl_discovery_url"),
                ablResolverUrl = remoteConfig.stringFor("abl_resolver_url"),
                bottomNavEnabled = remoteConfig.booleanFor("feature_flag_bottom_nav"),
                ablMediaUrl = remoteConfig.stringFor("abl_media_url"),
                ablTopicsOverviewUrl = remoteConfig.stringFor("abl_topics_overview_url"),
                refreshTime = remoteConfig.longFor("auto_refresh_timing_disco_mins"),
                appsflyerEnabled = remoteConfig.booleanFor("appsflyer_enabled"),
                appsflyerAppId = remoteConfig.stringFor("appsflyer_app_id"),
                myNewsUrl = remoteConfig.stringFor("my_news_url"),
                myNewsUasActivityEnabled = remoteConfig.booleanFor("my_news_uas_activity_enabled"),
                newsSearchIntegrationConfigUrl = remoteConfig.stringFor("news_search_integration_config_url"),
                newsSearchIntegrationEnabled = remoteConfig.booleanFor("news_search_integration_enabled"),
                searchArticleDestBuilderUrl = remoteConfig.stringFor("search_article_dest_builder_url"),
                searchColdStateTopicsUrl = remoteConfig.stringFor("search_cold_state_topics_url"),
                searchArticlesUrl = remoteConfig.stringFor("search_articles_url")
            )
        }
}
