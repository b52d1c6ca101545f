/*
 * Reports connectivity by asking ConnectivityManager for the network info of the mobile and Wi-Fi
 * network types. Being online means either one reports connected.
 */
package uk.co.quarator.chrysalis.core.network.utils

import android.annotation.SuppressLint
import android.net.ConnectivityManager

import javax.inject.Inject

@SuppressLint("MissingPermission")
class NetworkUtilsL @Inject constructor(private val connectivityManager: ConnectivityManager) : NetworkUtils {

    /**
     * These ints match ConnectivityManager's TYPE_MOBILE and TYPE_WIFI values passed to
     * getNetworkInfo.
     */
    private val TYPE_MOBILE = 0
    private val TYPE_WIFI = 1

    /**
     * getNetworkInfo returns null for a type the device lacks, and the elvis turns that into
     * false.
     */
    override fun hasMeteredConnection() = connectivityManager.getNetworkInfo(TYPE_MOBILE)?.isConnected ?: false

    override fun hasWifiConnection() = connectivityManager.getNetworkInfo(TYPE_WIFI)?.isConnected ?: false

    override fun isOnline() = hasWifiConnection() || hasMeteredConnection()
}
