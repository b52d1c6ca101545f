/*
 * Connectivity queries; ForceCacheInterceptor uses isOnline to decide when requests are served
 * from cache only.
 */
package uk.co.quarator.chrysalis.core.network.utils

interface NetworkUtils {
    fun hasMeteredConnection(): Boolean

    fun hasWifiConnection(): Boolean

    fun isOnline(): Boolean
}
