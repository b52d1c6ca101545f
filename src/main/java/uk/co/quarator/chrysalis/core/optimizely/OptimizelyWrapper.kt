/*
 * Adapts Optimizely's Android SDK to the app's OptimizelyService interface for feature flags and
 * A/B experiments. A single user context, keyed by the signed-in user's hashed id plus fixed
 * platform, version and edition attributes, is built lazily. A sign-in listener rebuilds or drops
 * that context, so decisions follow the current account. init must run first: it starts the SDK
 * from the bundled datafile, re-activates any experiment saved in preferences, and keeps the
 * datafile handler updated on config changes. Activation records the chosen flag and variation
 * both in preferences and as Echo properties, and clearing removes both together.
 */
package uk.co.quarator.chrysalis.core.optimizely

import android.content.Context
import com.optimizely.ab.OptimizelyUserContext
import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.notification.UpdateConfigNotification
import com.optimizely.ab.optimizelydecision.OptimizelyDecideOption
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.analytics.sign_in.SignInListener
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyProjectProvider
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.android.optimizely.getAppVersion
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

class OptimizelyWrapper @Inject constructor(
    val signInProvider: SignInProvider,
    val preferencesRepository: PreferencesRepository,
    val optimizelyManager: OptimizelyManager,
    val optimizelyProjectProvider: OptimizelyProjectProvider,
    val datafileHandler: DefaultDatafileHandler,
    val echo: Echo,
    appInfo: AppInfo
) : OptimizelyService {
    /**
     * The getter builds the context on first read and caches it. While no user is signed in,
     * createUserContext gives null, so nothing is cached and each read tries again.
     */
    private var userContext: OptimizelyUserContext? = null
        get() = field ?: createUserContext().also { field = it }

    /**
     * Read from the manager on each access rather than held, so it reflects whatever client the
     * manager currently has.
     */
    private val client: OptimizelyClient
        get() {
            return optimizelyManager.optimizely
        }

    /**
     * Sent as user attributes with every context created; the values are fixed at construction.
     */
    private val defaultAttributes = mapOf<String, String>(
        "device_platform" to "android",
        "app_version" to getAppVersion(appInfo.versionName),
        "app_flavour_variant" to appInfo.telemetryAppEdition
    )

    init {
        // Registered once per instance, for its whole lifetime; the listener only replaces or
        // clears userContext.
        signInProvider.addOnSignInListener(createSignInListener())
    }

    /**
     * Copies the latest datafile from the client's config into the datafile handler; a null config
     * or datafile leaves the handler unchanged.
     */
    private fun onConfigUpdated(optimizelyWrapper: OptimizelyWrapper, notification: UpdateConfigNotification) {
        Timber.d("optimizely client: " + optimizelyWrapper.client + ".")
        val datafile = optimizelyWrapper.client.optimizelyConfig?.datafile
        Timber.d("Optimizely datafile listener fired " + datafile)
        datafile?.let {
            optimizelyWrapper.datafileHandler.setDatafile(it)
        }
    }

    override fun init(context: Context) {
        // Initialize Optimizely with the project's bundled datafile resource
        optimizelyProjectProvider.project?.let { optimizelyProject ->
            optimizelyManager.initialize(
                context,
                optimizelyProject.datafileRes,
                true,
                true
            )
        }

        // Restores the previously stored experiment: its key is looked up as a Flag and activated
        // again. That needs a signed-in user and a valid client; a key with no matching Flag is
        // ignored.
        preferencesRepository.getABExperimentAndVariation()?.let { experiment ->
            Flag.findFlagByKey(experiment.first)?.let {
                activateFlag(it)
            }
        }

        // Only logged; the handler's cached datafile is not otherwise used here.
        val datafile = datafileHandler.cachedConfig?.toDatafile()
        Timber.d("Optimizely datafile listener setting up. Initial datafile: $datafile")
        client.addUpdateConfigNotificationHandler { notification: UpdateConfigNotification -> onConfigUpdated(this, notification) }

        Timber.d("optimizely client: " + client + ".")
    }

    override fun isFeatureEnabled(flag: Flag): Boolean {
        // Both conditions must hold: the decided variation is among the flag's feature-enabled
        // variations, and the flag passes isFlagEnabled. A user in a listed variation still gets
        // false if the flag is force-disabled locally.
        val variation = getVariationKeyForFlag(flag)
        return flag.featureEnabledVariations
            .contains(variation) && isFlagEnabled(flag)
    }

    override fun isFlagEnabled(flag: Flag): Boolean {
        // Local overrides are checked before the SDK: a force-disabled flag, or a stats-requiring
        // flag while analytics is off, is off whatever Optimizely decides.
        if (preferencesRepository.isForceDisabled(flag)) return false

        if (flag.requireSendingStats() && !preferencesRepository.isAnalyticsEnabled) return false

        // DISABLE_DECISION_EVENT keeps this check from sending a decision event; with no user
        // context (no signed-in user) the result is false.
        return userContext?.decide(flag.name, listOf(OptimizelyDecideOption.DISABLE_DECISION_EVENT))?.enabled ?: false
    }

    override fun tryToActivateWithImpression(flag: Flag, trackers: List<Tracker>?) {
        // When the trackers do not name this flag, a stored experiment matching it is cleared,
        // which also removes its Echo properties.
        if (shouldActivateFlag(flag, trackers)) {
            activateFlag(flag)
        } else {
            clearExperimentIfMatches(flag)
        }
    }

    override fun shouldActivateFlag(flag: Flag, trackers: List<Tracker>?): Boolean {
        // Only the first optimizely_v1 tracker whose action_name is activate is inspected. A
        // missing tracker list, tracker or experiments entry gives false.
        val value = trackers
            ?.firstOrNull { it.type == "optimizely_v1" && it.payload["action_name"] == "activate" }
            ?.payload
            ?.get("experiments")
        return value?.contains(flag.name) ?: false
    }

    private fun clearExperimentIfMatches(flag: Flag) {
        preferencesRepository.getABExperimentAndVariation()?.let {
            if (it.first == flag.name) {
                preferencesRepository.removeABExperimentAndVariation()
                clearExperimentProperties()
            }
        }
    }

    private fun activateFlag(flag: Flag) {
        // Guards against both a blank flag name and an SDK client that is not valid, logging
        // instead of deciding.
        if (flag.name.isBlank() || !client.isValid) {
            Timber.e("Activate experiment failed, Optimizely was instantiated incorrectly or experiment name missing")
            return
        }

        // Returns early for signed-out users, so no decision is made without an identity.
        signInProvider.getSignedInUser()?.hashedUserId ?: return

        userContext?.let { userContext ->

            userContext.decide(flag.name)?.let {
                // If enabled with a variation key, the pair is stored as the current experiment;
                // if enabled without a key, nothing changes; if disabled, a matching stored
                // experiment is cleared.
                if (it.enabled) {
                    it.variationKey?.let { variationName ->
                        saveExperimentAndVariation(flag, variationName)
                    }
                } else {
                    clearExperimentIfMatches(flag)
                }
            }
        }
    }

    override fun sendEvent(eventName: String) {
        // Events are dropped when analytics is off or no user is signed in; only the missing-user
        // case is logged as an error.
        if (!preferencesRepository.isAnalyticsEnabled) return

        signInProvider.getSignedInUser()?.hashedUserId ?: run {
            Timber.e("sendEvent called but no user id found.")
            return
        }

        userContext?.let { userContext ->
            Timber.d("Sending event with eventName = $eventName")
            userContext.trackEvent(eventName)
        } ?: Timber.d("userContext is null")
    }

    override fun getVariationKeyForFlag(flag: Flag): String? {
        // Returns null rather than failing when the client is invalid or no user is signed in.
        if (!client.isValid) {
            Timber.e(
                """Tried to get variation, but Optimizely client was not valid. 
                Check Optimizely initialization. Returning null variation."""
            )
            return null
        }
        signInProvider.getSignedInUser()?.hashedUserId ?: return null

        // A read-only lookup: no decision event is sent and nothing is stored.
        return userContext?.let { userContext ->
            userContext.decide(flag.name, listOf(OptimizelyDecideOption.DISABLE_DECISION_EVENT))?.variationKey
        }
    }

    /**
     * The older service's single answer: the variation of the experiment the user was last put in.
     */
    override fun getVariationKey(): String? = preferencesRepository.getABExperimentAndVariation()?.second

    private fun createUserContext(): OptimizelyUserContext? {
        // Returns null when there is no signed-in user or the user has no hashed id.
        signInProvider.getSignedInUser()?.hashedUserId?.let {
            val userContext = client.createUserContext(it, defaultAttributes)
            return userContext
        }
        return null
    }

    private fun saveExperimentAndVariation(flag: Flag, variation: String) {
        // Echo properties are set before the preference is written; clearExperimentIfMatches
        // removes both together.
        addExperimentProperties(flag, variation)
        preferencesRepository.setABExperimentAndVariation(flag, variation)
    }

    private fun addExperimentProperties(flag: Flag, variation: String) {
        echo.addProperty("mv_engine_name", "optimizely")
        echo.addProperty("mv_experiment_id", flag.name)
        echo.addProperty("mv_variation_id", variation)
    }

    private fun clearExperimentProperties() {
        echo.removeProperty("mv_engine_name")
        echo.removeProperty("mv_experiment_id")
        echo.removeProperty("mv_variation_id")
    }

    /**
     * Sign-in, token refresh and active-user change rebuild the context for the current account.
     * Failure, cancellation and sign-out drop it, and the lazy getter rebuilds it on the next read
     * if a user is present.
     */
    private fun createSignInListener(): SignInListener = object : SignInListener {
        override fun onSignIn() {
            userContext = createUserContext()
        }

        override fun onRefreshTokenCompleted() {
            userContext = createUserContext()
        }

        override fun onRefreshTokenFailed() {
            userContext = null
        }

        override fun onSignInFailed() {
            userContext = null
        }

        override fun onSignInCancelled() {
            userContext = null
        }

        override fun onSignedOut() {
            userContext = null
        }

        override fun onActiveUserChanged() {
            userContext = createUserContext()
        }
    }
}
