/*
 * Wraps one private SharedPreferences file for string values; getString gives null for a key never
 * written.
 */
package uk.co.quarator.echo.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own preferences file, where the device ids are kept across launches.
 */
public class EchoSharedPreferencesRepository {
    private static final String PREFERENCES_NAME = "echo_preferences";

    private final SharedPreferences preferences;

    public EchoSharedPreferencesRepository(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the new value is readable through getString
        // at once.
        preferences.edit().putString(key, value).apply();
    }
}
