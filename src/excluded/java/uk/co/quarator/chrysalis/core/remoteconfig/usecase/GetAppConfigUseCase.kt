package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import javax.inject.Inject
import uk.co.quarator.chrysalis.core.remoteconfig.domain.DailyBriefingProps
import uk.co.quarator.chrysalis.core.remoteconfig.model.AppConfig

class GetAppConfigUseCase @Inject constructor(private val repository: RemoteConfigRepository) :
    AppConfigUseCase {
    /**
     * Recomputed on every access. Each read pulls a new ConfigMap from the repository, so callers
     * see current values but repeat the lookup each time.
     */
    override val appConfig: AppConfig
        get() {
            // All fields below come from this one snapshot, including the daily briefing settings
            // built by DailyBriefingProps.from.
            val remoteConfig = repository.getRemoteConfig()

            return AppConfig(
                contactUsUri = remoteConfig.stringFor("contact_us_uri"),
                termsAndConditionsUrl = remoteConfig.stringFor("terms_and_conditions_url"),
                privacyPolicyUrl = remoteConfig.stringFor("privacy_policy_url"),
                licencesId = remoteConfig.stringFor("licences_id"),
                storeUrl = remoteConfig.stringFor("store_url"),
                segmentationApiKey = remoteConfig.stringFor("segmentation_api_key"),
                segmentationUrl = remoteConfig.stringFor("segmentation_url"),
                featureFlagAudienceSegmentation = remoteConfig.booleanFor("feature_flag_read_state"),
                dailyBriefingProps = DailyBriefingProps.from(remoteConfig),
                featureFlagOptimizely = remoteConfig.booleanFor("feature_flag_optimizely"),
                optimizelyExperimentName = remoteConfig.stringFor("optimizely_experiment_name"),
                appLatestVersion = remoteConfig.longFor("app_latest_version"),
                ablDiscoveryUrl = remoteConfig.stringFor("abl_discovery_url"),
                ablResolverUrl = remoteConfig.stringFor("abl_resolver_url"),
                featureFlagBottomNav = remoteConfig.booleanFor("feature_flag_bottom_nav"),
                ablMediaId = remoteConfig.stringFor("abl_media_url"),
                ablTopicsOverviewUrl = remoteConfig.stringFor("abl_topics_overview_url"),
                autoRefreshTimingDiscoMins = remoteConfig.longFor("auto_refresh_timing_disco_mins")
            )
        }
}
