package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.StringRes;

/**
 * Reads and writes preferences whose keys are string resources.
 */
public class PrefsHelper {

    private final Context context;
    private final SharedPreferences preferences;

    public PrefsHelper(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    private String key(@StringRes int keyResId) {
        return context.getString(keyResId);
    }

    public void setBooleanPref(@StringRes int keyResId, boolean value) {
        preferences.edit().putBoolean(key(keyResId), value).apply();
    }

    public void setIntPref(@StringRes int keyResId, int value) {
        preferences.edit().putInt(key(keyResId), value).apply();
    }

    public void setStringPref(@StringRes int keyResId, String value) {
        preferences.edit().putString(key(keyResId), value).apply();
    }

    public String getStringPref(@StringRes int keyResId, String defValue) {
        return preferences.getString(key(keyResId), defValue);
    }

    public boolean getBooleanPref(@StringRes int keyResId, boolean defValue) {
        return preferences.getBoolean(key(keyResId), defValue);
    }

    public int getIntPref(@StringRes int keyResId, int defValue) {
        return preferences.getInt(key(keyResId), defValue);
    }

    /**
     * Advert settings are typed in as text; a value that is missing or not a number gives
     * defValue.
     */
    public int getAdIntPref(@StringRes int keyResId, int defValue) {
        try {
            return Integer.parseInt(preferences.getString(key(keyResId), "").trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * A comma separated list of numbers, such as "3,8,13". Null when nothing is stored or an entry
     * is not a number.
     */
    public int[] getIntArrayPref(@StringRes int keyResId) {
        String value = preferences.getString(key(keyResId), null);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                result[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return result;
    }
}
