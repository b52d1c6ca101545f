package uk.co.quarator.nswapps.remoteconfig.news.repository

import uk.co.quarator.chrysalis.core.remoteconfig.domain.ConfigMap

/**
 * Where the remote config values come from.
 */
interface RemoteConfigRepository {
    fun getRemoteConfig(): ConfigMap
}
