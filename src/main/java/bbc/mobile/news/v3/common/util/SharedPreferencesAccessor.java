package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads shared preferences by the string resource that holds each key.
 */
public class SharedPreferencesAccessor {

    private final Context context;
    private final SharedPreferences preferences;

    public SharedPreferencesAccessor(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public boolean getBoolean(int keyResId, boolean defaultValue) {
        return preferences.getBoolean(context.getString(keyResId), defaultValue);
    }

    public String getString(int keyResId, String defaultValue) {
        return preferences.getString(context.getString(keyResId), defaultValue);
    }

    /**
     * The default is read from the string resource defaultResId.
     */
    public String getString(int keyResId, int defaultResId) {
        return getString(keyResId, context.getString(defaultResId));
    }
}
