/*
 * Saves and loads the last RemoteConfigValues as one JSON string under a fixed preference key.
 */
package uk.co.quarator.search.config.data

import android.content.SharedPreferences
import kotlinx.serialization.json.Json
import uk.co.quarator.search.config.data.models.RemoteConfigValues

/**
 * Keeps the last config received across starts, as JSON in the given preferences.
 */
class SearchConfigStorage(private val preferences: SharedPreferences) {

    /**
     * Returns null both when nothing is stored and when the stored JSON no longer decodes, for
     * example after the model's fields change.
     */
    fun retrieveConfig(): RemoteConfigValues? =
        preferences.getString(KEY, null)?.let { runCatching { Json.decodeFromString(RemoteConfigValues.serializer(), it) }.getOrNull() }

    fun storeConfig(config: RemoteConfigValues) {
        // apply updates the in-memory value at once and writes to disk later.
        preferences.edit().putString(KEY, Json.encodeToString(RemoteConfigValues.serializer(), config)).apply()
    }

    private companion object {
        const val KEY = "search_remote_config"
    }
}
