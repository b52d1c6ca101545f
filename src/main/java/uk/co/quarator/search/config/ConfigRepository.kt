package uk.co.quarator.search.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uk.co.quarator.search.config.data.models.RemoteConfigValues
import uk.co.quarator.search.models.HostAppConfig
import uk.co.quarator.search.models.Product

/**
 * The search service's config (its URL and kill switch) with the host app's own settings.
 */
interface ConfigRepository {
    val remoteConfigFlow: StateFlow<RemoteConfigValues>

    val hostProduct: Product

    fun getServiceUrl(): String

    fun isKilled(): Boolean

    fun isKilledFlow(): Flow<Boolean>

    fun refreshIfCacheExpired()

    fun updateConfig(config: HostAppConfig)
}
