/*
 * Every check reads the active network's capabilities at call time, with nothing cached. When
 * there is no active network, or its capabilities are null, every check returns false.
 */
package uk.co.quarator.chrysalis.core.network.utils

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

/**
 * [NetworkUtils] over the capabilities of the active network (API 23 and later).
 */
@SuppressLint("MissingPermission")
class NetworkUtilsM @Inject constructor(private val connectivityManager: ConnectivityManager) : NetworkUtils {

    private fun activeCapabilities(): NetworkCapabilities? =
        connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

    /**
     * True only when a network is active and lacks NOT_METERED, so being offline counts as not
     * metered.
     */
    override fun hasMeteredConnection(): Boolean =
        activeCapabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)?.not() ?: false

    override fun hasWifiConnection(): Boolean =
        activeCapabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false

    /**
     * Tests the INTERNET capability, which the network declares, rather than VALIDATED, so
     * reachability is not proven.
     */
    override fun isOnline(): Boolean =
        activeCapabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
}
