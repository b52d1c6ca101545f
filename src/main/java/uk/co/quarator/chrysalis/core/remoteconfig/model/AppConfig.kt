/*
 * Holds one immutable set of application settings as plain values: endpoint and page URLs, feature
 * on/off flags, keys and identifiers, a version code, a refresh time and a nested
 * DailyBriefingProps. It carries no logic.
 */
package uk.co.quarator.chrysalis.core.remoteconfig.model

import uk.co.quarator.chrysalis.core.remoteconfig.domain.DailyBriefingProps

/**
 * Instances compare equal only when every property matches, and copy can change single fields
 * while keeping the rest. Every property is non-nullable, so any code building one must supply all
 * of them.
 */
data class AppConfig(
    val contactUsUri: String,
    val termsUrl: String,
    val privacyUrl: String,
    val licencesId: String,
    val storeUrl: String,
    val segmentationApiKey: String,
    val segmentationApiUrl: String,
    val readStateEnabled: Boolean,
    val dailyBriefing: DailyBriefingProps,
    val optimizelyEnabled: Boolean,
    val optimizelyExperimentName: String,
    val updateVersionCode: Long,
    val ablHomeFeedUrl: String,
    val ablResolverUrl: String,
    val bottomNavEnabled: Boolean,
    val ablMediaUrl: String,
    val ablTopicsOverviewUrl: String,
    val refreshTime:Long,
    val appsflyerEnabled: Boolean,
    val appsflyerAppId: String,
    val myNewsUrl: String,
    val myNewsUasActivityEnabled: Boolean,
    val newsSearchIntegrationConfigUrl: String,
    val newsSearchIntegrationEnabled: Boolean,
    val searchArticleDestBuilderUrl: String,
    val searchColdStateTopicsUrl: String,
    val searchArticlesUrl: String
)
