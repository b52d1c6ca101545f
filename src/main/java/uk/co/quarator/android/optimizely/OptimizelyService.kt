package uk.co.quarator.android.optimizely

import java.util.concurrent.TimeUnit
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

const val OPTIMIZELY_TRACKER_TYPE = "optimizely_v1"
const val OPTIMIZELY_ACTIVATE = "activate"
const val OPTIMIZELY_EXPERIMENTS = "experiments"
const val OPTIMIZELY_EVENT_TYPE_KEY = "action_type"
const val OPTIMIZELY_EVENT_NAME_KEY = "action_name"
/**
 * Paired with the unit below, this gives an event dispatch every 60 seconds.
 */
const val OPTIMIZELY_EVENT_DISPATCH_INTERVAL = 60L
val OPTIMIZELY_EVENT_DISPATCH_INTERVAL_UNIT = TimeUnit.SECONDS
/**
 * Paired with the unit below, this gives a datafile download every 15 minutes.
 */
const val OPTIMIZELY_DATAFILE_DOWNLOAD_INTERVAL = 15L
val OPTIMIZELY_DATAFILE_DOWNLOAD_INTERVAL_UNIT = TimeUnit.MINUTES

/**
 * Optimizely flags and A/B tests for the content the user sees; the service that the older
 * chrysalis.core.optimizely.OptimizelyService names, with the flag decisions.
 */
interface OptimizelyService : uk.co.quarator.chrysalis.core.optimizely.OptimizelyService {
    fun isFeatureEnabled(flag: Flag): Boolean

    fun isFlagEnabled(flag: Flag): Boolean

    fun tryToActivateWithImpression(flag: Flag, trackers: List<Tracker>?)

    fun shouldActivateFlag(flag: Flag, trackers: List<Tracker>?): Boolean

    fun getVariationKeyForFlag(flag: Flag): String?
}
