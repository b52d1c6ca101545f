package uk.co.quarator.chrysalis.search.dataservices

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Reads T with its serializer; keys that T does not have are skipped.
 */
class JsonServiceImpl<T>(private val deserializer: DeserializationStrategy<T>) : JsonService<T> {

    override fun fromJson(json: String): Result<T> = runCatching { format.decodeFromString(deserializer, json) }

    companion object {
        private val format = Json { ignoreUnknownKeys = true }

        inline fun <reified T> create(): JsonServiceImpl<T> = JsonServiceImpl(serializer<T>())
    }
}
