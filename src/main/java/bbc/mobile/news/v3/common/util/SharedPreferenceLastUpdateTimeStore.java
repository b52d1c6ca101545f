/*
 * Keeps the last update time as a long in a private SharedPreferences file, with the key read from
 * a string resource, and feeds it to the base class's expiry check.
 */
package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.annotation.StringRes;

public class SharedPreferenceLastUpdateTimeStore extends LastUpdateTimeStore {

    private final SharedPreferences preferences;
    private final String lastUpdateTimeKey;

    protected SharedPreferenceLastUpdateTimeStore(Context appContext, Clock clock, String sharedPreferenceKey, @StringRes int lastUpdateTimeKeyResource) {
        super(clock);
        this.preferences = appContext.getSharedPreferences(sharedPreferenceKey, Context.MODE_PRIVATE);
        Resources resources = appContext.getResources();
        // The key is resolved once here, so later reads and writes all use the same preference
        // entry.
        this.lastUpdateTimeKey = resources.getString(lastUpdateTimeKeyResource);

    }

    @Override
    protected final long getLastUpdateTIme() {
        // A time that was never saved reads as 0, so hasExpired is true for any timeout up to the
        // current clock time.
        return preferences.getLong(lastUpdateTimeKey, 0);
    }

    @Override
    protected final void setLastUpdateTime(long lastUpdateTime) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following read already sees the new time.
        preferences.edit().putLong(lastUpdateTimeKey, lastUpdateTime).apply();
    }
}
