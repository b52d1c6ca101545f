package uk.co.quarator.search.models

/**
 * What the host app sets: who it is, where the search config is, whether web results are forced,
 * and whether it lets search run at all.
 */
data class HostAppConfig(
    val product: Product,
    val configUrl: String,
    val shouldForceWebResults: Boolean = false,
    val isAlive: Boolean = true,
) {
    val hostApp: Product
        get() = product
}
