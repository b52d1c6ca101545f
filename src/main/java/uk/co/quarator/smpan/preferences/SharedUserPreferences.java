/*
 * Backs Persistence with Android SharedPreferences, using one private preferences file that the
 * constructor opens.
 */
package uk.co.quarator.smpan.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUserPreferences implements Persistence {

    private SharedPreferences preferences;

    public SharedUserPreferences(Context context) {
        preferences = context.getSharedPreferences("SMP-AN", Context.MODE_PRIVATE);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // later getBoolean already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key) {
        // A key that was never set reads as false, the same answer NO_OP gives.
        return preferences.getBoolean(key, false);
    }
}
