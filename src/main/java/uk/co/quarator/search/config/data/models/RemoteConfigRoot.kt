package uk.co.quarator.search.config.data.models

import kotlinx.serialization.Serializable

/**
 * The config service's answer: {"data": {"isAlive": ..., "serviceUrl": ...}}.
 */
@Serializable
data class RemoteConfigRoot(val data: Data) {
    @Serializable
    data class Data(val isAlive: Boolean, val serviceUrl: String)
}
