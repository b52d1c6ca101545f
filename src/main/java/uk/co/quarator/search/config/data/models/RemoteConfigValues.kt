package uk.co.quarator.search.config.data.models

import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * The config in use: whether search is alive, where queries go, when it was received and for how
 * many seconds it stays fresh.
 */
@Serializable
data class RemoteConfigValues(
    val isAlive: Boolean,
    val serviceUrl: String,
    val lastUpdatedMillis: Long,
    val maxAgeSeconds: Long,
)

/**
 * When the config goes stale.
 */
fun RemoteConfigValues.expiry(): Instant = Instant.ofEpochMilli(lastUpdatedMillis).plusSeconds(maxAgeSeconds)
