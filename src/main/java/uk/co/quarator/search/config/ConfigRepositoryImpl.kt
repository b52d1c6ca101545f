/*
 * Holds the search remote config and the host app config as state flows, seeding the remote one
 * from storage or DEFAULT_CONFIG at construction. Service URL and kill state are read from the
 * current flow values. refreshIfCacheExpired fetches in the background scope when the cache is
 * stale, building the query from the host config's URL. CacheUpdateCollector then hands each
 * result to handlers that stamp, persist and publish it. A changed host config reruns the expiry
 * check.
 */
package uk.co.quarator.search.config

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uk.co.quarator.search.config.data.ConfigRetriever
import uk.co.quarator.search.config.data.SearchConfigStorage
import uk.co.quarator.search.config.data.TimeProvider
import uk.co.quarator.search.config.data.TimeProviderImp
import uk.co.quarator.search.config.data.models.RemoteConfigValues
import uk.co.quarator.search.config.data.models.expiry
import uk.co.quarator.search.models.HostAppConfig
import uk.co.quarator.search.models.Product
import uk.co.quarator.search.remote.Failure

class ConfigRepositoryImpl(
    private val hostAppConfig: HostAppConfig,
    private val configRetriever: ConfigRetriever,
    private val configStorage: SearchConfigStorage,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val timeProvider: TimeProvider = TimeProviderImp(),
) : ConfigRepository {

    private val versionShortener = VersionShortener()

    /**
     * Filled synchronously from storage during construction, so readers see a value before any
     * fetch completes.
     */
    private val remoteConfigState = MutableStateFlow(loadInitialConfig())
    private val hostAppConfigState = MutableStateFlow(hostAppConfig)

    @VisibleForTesting
    override val remoteConfigFlow: StateFlow<RemoteConfigValues> = remoteConfigState.asStateFlow()

    override val hostProduct: Product
        get() = hostAppConfig.hostApp

    override fun getServiceUrl(): String = remoteConfigState.value.serviceUrl

    /**
     * Killed if either the remote config or the host config reports not alive.
     */
    override fun isKilled(): Boolean {
        val remoteKilled = !remoteConfigState.value.isAlive
        val appKilled = !hostAppConfigState.value.isAlive
        return remoteKilled or appKilled
    }

    /**
     * The combined values are ignored; each emission recomputes isKilled from both current states,
     * so it emits whenever either flow changes.
     */
    override fun isKilledFlow(): Flow<Boolean> = combine(remoteConfigState, hostAppConfigState) { _, _ ->
        isKilled()
    }

    override fun refreshIfCacheExpired() {
        val isCacheExpired = isCacheExpired()
        if (isCacheExpired) {
            // Fetching runs in scope, so the caller returns at once and state changes arrive later
            // through the collector.
            scope.launch {
                val platform = "android"
                val env = "live"
                val version = versionShortener.invoke("2.0.0")
                val baseUrl = hostAppConfigState.value.configUrl
                val url = "$baseUrl?env=$env&platform=$platform&version=$version"
                configRetriever.retrieve(url).collect(CacheUpdateCollector(this@ConfigRepositoryImpl))
            }
        }
    }

    private class CacheUpdateCollector(private val impl: ConfigRepositoryImpl) : FlowCollector<Result<RemoteConfigValues>> {
        /**
         * onFailure and isSuccess are mutually exclusive, so each result reaches exactly one
         * handler.
         */
        override suspend fun emit(value: Result<RemoteConfigValues>) {
            value.onFailure {
                impl.handleFailure(it)
            }
            if (value.isSuccess) {
                impl.handleSuccess(value.getOrThrow())
            }
        }
    }

    private fun handleFailure(throwable: Throwable) {
        // A network failure leaves the state untouched, so the next refresh call tries again.
        when (throwable as Failure) {
            is Failure.NoNetworkFailure -> {}
            is Failure.ServerFailure -> {
                // moving the last update time pushes the expiry back so the config is not refetched at once
                updateRemoteConfig(remoteConfigState.value.copy(lastUpdatedMillis = timeProvider.nowUtc().toEpochMilli()))
            }
        }
    }

    private fun handleSuccess(result: RemoteConfigValues) {
        // The timestamp is replaced with local time at receipt, overriding the one the retriever
        // set.
        updateRemoteConfig(result.copy(lastUpdatedMillis = timeProvider.nowUtc().toEpochMilli()))
    }

    private fun loadInitialConfig(): RemoteConfigValues = configStorage.retrieveConfig() ?: DEFAULT_CONFIG

    private fun isCacheExpired(): Boolean {
        val current = remoteConfigState.value
        val expiry = current.expiry()
        val nowUtc = timeProvider.nowUtc()
        val shouldUpdateCache = nowUtc >= expiry
        // Also refreshes when the expiry lies further ahead than now plus maxAgeSeconds, for
        // example maxAgeSeconds 600 with an expiry two hours away, so a cached expiry beyond the
        // max-age window is not kept.
        val serverEnforcesOverride = expiry > nowUtc.plusSeconds(current.maxAgeSeconds)
        return shouldUpdateCache or serverEnforcesOverride
    }

    private fun updateRemoteConfig(result: RemoteConfigValues) {
        // Persisted before publishing, so loadInitialConfig in a later instance sees the same
        // values observers got.
        configStorage.storeConfig(result)
        remoteConfigState.update { result }
    }

    override fun updateConfig(config: HostAppConfig) {
        // Equal configs are ignored, avoiding a redundant expiry check; a new config also changes
        // the base URL read by refreshIfCacheExpired.
        if (config != hostAppConfigState.value) {
            hostAppConfigState.update { config }
            refreshIfCacheExpired()
        }
    }

    companion object {
        val DEFAULT_CONFIG = RemoteConfigValues(
            true,
            "https://app-search.api.example/fd/search-mobile-bff",
            0,
            600,
        )
    }
}
