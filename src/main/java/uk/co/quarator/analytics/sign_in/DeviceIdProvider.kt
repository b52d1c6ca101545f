package uk.co.quarator.analytics.sign_in

/**
 * This device's identifier, for providers that stand an anonymous user on it.
 */
fun interface DeviceIdProvider {
    fun get(): String
}
