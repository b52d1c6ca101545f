/*
 * Base class for Optimizely feature flags. Subclasses supply the app version strings, a hashed
 * user id, the analytics consent and how flag analytics are recorded. A user context is built
 * lazily from that id plus fixed platform and version attributes, and it is dropped when the auth
 * listener reports sign-out. init starts the manager, reapplies the experiment stored in
 * preferences and copies each config update into the datafile handler. A flag is activated only
 * when an optimizely_v1 activate tracker lists it; its variation is then saved to preferences and
 * analytics, and a disabled decision clears them.
 */
package uk.co.quarator.android.optimizely

import android.content.Context
import com.optimizely.ab.OptimizelyUserContext
import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.optimizelydecision.OptimizelyDecideOption
import timber.log.Timber
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

abstract class DefaultOptimizelyService(
    private val preferences: OptimizelyPreferences,
    private val optimizelyManager: OptimizelyManager,
    private val projectProvider: OptimizelyProjectProvider,
    private val datafileHandler: DefaultDatafileHandler
) : OptimizelyService {
    abstract fun getAppVersion(): String

    abstract fun getAppFlavourVersion(): String

    /**
     * When this returns null there is no user context, so decisions give false or null and no
     * events are tracked.
     */
    abstract fun getHashedUserId(): String?

    abstract fun isAnalyticsEnabled(): Boolean

    /**
     * Called with the variation key when activation finds the flag enabled. removeAnalyticsForFlag
     * is called when that flag's stored experiment is cleared.
     */
    abstract fun setAnalyticsForFlag(flag: Flag, variation: String)

    abstract fun removeAnalyticsForFlag(flag: Flag)

    /**
     * Fetched from the manager on every access instead of being cached.
     */
    private val optimizelyClient: OptimizelyClient
        get() = optimizelyManager.optimizely

    /**
     * Built on first read and then cached. Assigning null makes the next read build a new one;
     * with no hashed id the read returns null and tries again next time.
     */
    private var userContext: OptimizelyUserContext? = null
        get() {
            if (field == null) {
                field = createUserContext()
            }
            return field
        }

    /**
     * Evaluated once at construction, so the version values stay fixed for this instance's
     * lifetime.
     */
    private val attributes = mapOf(
        "device_platform" to "android",
        "app_version" to getAppVersion(),
        "app_flavour_variant" to getAppFlavourVersion()
    )

    /**
     * Returned by getAuthStateListener. notAuthenticated drops the cached context, so the next
     * read builds one for whoever is signed in then.
     */
    private val authListener = object : OptimizelyAuthListener {
        override fun authenticated() {
            createUserContext()
        }

        override fun notAuthenticated() {
            clearUserContext()
        }
    }

    interface OptimizelyAuthListener {
        fun authenticated()
        fun notAuthenticated()
    }

    private fun clearUserContext() {
        userContext = null
    }
    fun getAuthStateListener(): OptimizelyAuthListener = authListener

    private fun createUserContext() = getHashedUserId()?.let { hashedUserId ->
        optimizelyClient.createUserContext(hashedUserId, attributes)
    }

    override fun init(context: Context) {
        // Initialization is skipped when the provider has no project.
        projectProvider.getProject()?.let { project ->
            optimizelyManager.initialize(context, project.datafileRes, true, true)
        }

        // Activation runs again for the experiment saved in preferences, if its name matches a
        // known Flag, so its stored variation is refreshed or cleared on start.
        preferences.getABExperimentAndVariation()?.let { (experimentName, _) ->
            Flag.findFlagByKey(experimentName)?.let { flag ->
                activateFlag(flag)
            }
        }

        // The cached config is read here only for the debug log.
        val datafile = datafileHandler.getCachedConfig()?.toDatafile()
        Timber.d("Optimizely datafile listener setting up. Initial datafile: $datafile")

        // On each config update, the client's current datafile is copied into the handler; a null
        // datafile is ignored.
        optimizelyClient.addUpdateConfigNotificationHandler {
            Timber.d("optimizely client: $optimizelyClient.")
            val changedDatafile = optimizelyClient.optimizelyConfig?.datafile
            Timber.d("Optimizely datafile listener fired $changedDatafile")
            changedDatafile?.let {
                datafileHandler.setDatafile(changedDatafile)
            }
        }
        Timber.d("optimizely client: $optimizelyClient.")
    }

    override fun isFlagEnabled(flag: Flag): Boolean {

        // A flag that requires stats is off whenever analytics are disabled, before any decision
        // is made.
        if (flag.requireSendingStats() && !isAnalyticsEnabled()) return false

        return userContext?.let { context ->
            val decision = context.decide(flag.name, listOf(OptimizelyDecideOption.DISABLE_DECISION_EVENT))
            decision?.enabled == true
        } ?: false
    }

    override fun shouldActivateFlag(flag: Flag, trackers: List<Tracker>?): Boolean {

        // Only the first optimizely_v1 tracker whose action_name is activate is used. A null list
        // counts as empty.
        val impression = trackers.orEmpty().firstOrNull { tracker ->
            tracker.type == "optimizely_v1" &&
                tracker.payload["action_name"] == "activate"
        }
        val experiments = impression?.payload?.get("experiments")
        // With no matching tracker, or no experiments entry in it, the result is false.
        return experiments != null && experiments.contains(flag.name)
    }

    private fun activateVariation(flag: Flag, variation: String) {
        setAnalyticsForFlag(flag, variation)
        preferences.setABExperimentAndVariation(flag, variation)
    }

    private fun clearExperimentForFlag(flag: Flag) {
        // The stored experiment is cleared only when it names this flag; a stored experiment for a
        // different flag is kept.
        preferences.getABExperimentAndVariation()?.let { (experimentName, _) ->
            if (experimentName == flag.name) {
                preferences.removeABExperimentAndVariation()
                removeAnalyticsForFlag(flag)
            }
        }
    }

    private fun activateFlag(flag: Flag) {
        // Stops with an error log if the flag name is blank or the client is invalid.
        if (flag.name.isBlank() || !optimizelyClient.isValid) {
            Timber.e("Activate experiment failed, Optimizely was instantiated incorrectly or experiment name missing")
            return
        }
        getHashedUserId()?.let {
            userContext?.let { context ->
                context.decide(flag.name)?.let {
                    // Enabled with a variation key saves that key; enabled without a key changes
                    // nothing; disabled clears the stored experiment if it belongs to this flag.
                    if (it.enabled) {
                        it.variationKey?.let { variationKey -> activateVariation(flag, variationKey) }
                    } else {
                        clearExperimentForFlag(flag)
                    }
                }
            }
        }
    }

    override fun tryToActivateWithImpression(flag: Flag, trackers: List<Tracker>?) {
        // If the activate impression does not list the flag, any stored experiment for the flag is
        // cleared.
        if (shouldActivateFlag(flag, trackers)) activateFlag(flag) else clearExperimentForFlag(flag)
    }

    override fun sendEvent(eventName: String) {
        // An event is sent only when analytics are enabled and both a hashed id and a user context
        // exist. Each missing piece is only logged.
        if (isAnalyticsEnabled()) {
            getHashedUserId()?.let {
                userContext?.let { context ->
                    Timber.d("Sending event with eventName = $eventName")
                    context.trackEvent(eventName)
                } ?: Timber.d("userContext is null")
            } ?: Timber.e("sendEvent called but no user id found.")
        }
    }

    override fun getVariationKeyForFlag(flag: Flag): String? {
        if (!optimizelyClient.isValid) {
            Timber.e("Tried to get variation, but Optimizely client was not valid. \n                Check Optimizely initialization. Returning null variation.")
            return null
        }
        getHashedUserId()?.let {
            userContext?.let { context ->
                context.decide(flag.name, listOf(OptimizelyDecideOption.DISABLE_DECISION_EVENT))?.let {
                    // Returns the decision's variation key, which can itself be null. A missing
                    // id, context or decision falls through to null.
                    return it.variationKey
                }
            }
        }
        return null
    }

    override fun isFeatureEnabled(flag: Flag): Boolean {
        val variationKey = getVariationKeyForFlag(flag)
        // Both checks must pass, and each makes its own decide call. For example, a
        // stats-requiring flag whose variation is listed still gives false while analytics are
        // off.
        return flag.featureEnabledVariations.contains(variationKey) && isFlagEnabled(flag)
    }
}
