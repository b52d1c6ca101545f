package uk.co.quarator.chrysalis.core.push

import android.content.Context
import android.content.SharedPreferences
import uk.co.quarator.analytics.push_notifications.PushService

/**
 * Keeps the push settings in the app's shared preferences, where the settings screen and the
 * preferences repository read them.
 */
class SharedPreferencesConfigurationStore(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
) : PushService.ConfigurationStore {
    override fun setBoolean(key: Int, value: Boolean) =
        sharedPreferences.edit().putBoolean(context.getString(key), value).apply()

    override fun getBoolean(key: Int, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(context.getString(key), defaultValue)
}
