/*
 * Builds a SyncSession from the sync adapter's state manager and network helper, over a
 * Robolectric connectivity manager whose active network the test sets. Preferences are changed
 * between sessions, and a fresh session is made for each check. The two answers read are
 * shouldSync and isMobileDataOnly.
 */
package bbc.mobile.news.v3.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

/**
 * The sync settings: a sync runs on mobile data only when the user allows it, and index images
 * are fetched only off mobile data and only when the user wants them.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncSessionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mobileDataNeedsTheSettingAndNeverFetchesImages() {
        // With the sync-on-mobile preference not set, a mobile connection gives no sync.
        connect(ConnectivityManager.TYPE_MOBILE);
        assertFalse(newSession().shouldSync());

        setBoolean(R.string.pref_key_sync_on_mobile, true);
        SyncSession allowed = newSession();
        assertTrue(allowed.shouldSync());
        // Even with syncing allowed on mobile data, isMobileDataOnly stays false there.
        assertFalse(allowed.isMobileDataOnly());
    }

    @Test
    public void wifiSyncsAndFetchesImagesUnlessTurnedOff() {
        connect(ConnectivityManager.TYPE_WIFI);
        SyncSession session = newSession();
        assertTrue(session.shouldSync());
        // On Wi-Fi with the preferences at their defaults, both answers are true.
        assertTrue(session.isMobileDataOnly());

        setBoolean(R.string.pref_key_sync_images, false);
        // Turning off only the image preference makes isMobileDataOnly false on Wi-Fi.
        assertFalse(newSession().isMobileDataOnly());
    }

    private SyncSession newSession() {
        return new SyncSession(new SyncAdapter.SyncStateManager(), new SyncAdapter.SyncHelper(new CommonNetworkUtil(context)), false);
    }

    private void connect(int type) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks a connected network of the given type as active; the other arguments are the
        // subtype and availability.
        shadowOf(connectivityManager).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void setBoolean(int key, boolean value) {
        // commit writes synchronously, so the next session made reads the new value.
        SharedPreferencesManager.getPreferences().edit().putBoolean(context.getString(key), value).commit();
    }
}
