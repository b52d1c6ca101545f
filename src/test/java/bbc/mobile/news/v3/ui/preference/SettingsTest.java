/*
 * Checks that the values the settings write are the values the app reads back. The defaults test
 * clears the derived widget flag, applies R.xml.settings's defaults and reads each setting through
 * SharedPreferencesManager. The endpoint test maps the "Built in" and "Live" labels to their
 * stored values and checks which downloads the layout and policy readers then allow. The dialog
 * test picks the fourth entry of the text-size dialog and reads back 1.4.
 */
package bbc.mobile.news.v3.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.managers.LayoutManager;
import bbc.mobile.news.v3.ui.dialog.TextSizeDialogFragment;

/**
 * The settings the screen writes are the ones the app reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theScreensDefaultsAreReadBackAndLeaveTheWidgetFirstStartAlone() {
        // the application's start derives the widget flag (WidgetAlarmUtils); forget it, so that
        // only what the screen's defaults write is looked at
        SharedPreferencesManager.getPreferences().edit().remove(
                RuntimeEnvironment.getApplication().getString(R.string.pref_key_show_widget)).commit();
        // what SettingsFragment.onCreate does before showing the screen
        PreferenceManager.setDefaultValues(RuntimeEnvironment.getApplication(), R.xml.settings, false);

        // setDefaultValues with readAgain false writes defaults only on its first run and only for
        // keys that are not set yet; these are the values that result.
        assertEquals(1.0f, SharedPreferencesManager.getFontSize(), 0f);
        assertEquals(0, SharedPreferencesManager.getAutoPlaySetting());
        // The widget period is stored as a string of milliseconds: "3600000" is one hour.
        assertEquals("3600000", SharedPreferencesManager.getWidgetUpdatePeriod());
        assertFalse(SharedPreferencesManager.getShouldSyncIfMobile());
        assertTrue(SharedPreferencesManager.getDownloadImages());
        // The defaults do not write the widget-enabled key, so the widget's first-start handling
        // still sees it as absent.
        assertFalse(SharedPreferencesManager.hasWidgetEnabledKey());
    }

    @Test
    public void anEndpointSwitchedToTheBuiltInFileIsNotDownloaded() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The label and value arrays are parallel, so a label's index selects its stored value.
        List<String> sources = Arrays.asList(resources.getStringArray(R.array.settings_endpoint_source));
        String[] values = resources.getStringArray(R.array.settings_endpoint_source_values);
        SharedPreferences preferences = SharedPreferencesManager.getPreferences();
        String layouts = resources.getString(R.string.pref_key_internal_endpoint_layouts);
        String policy = resources.getString(R.string.pref_key_internal_endpoint_policy);

        // Both the layouts endpoint and the policy endpoint are switched to the built-in file
        // together.
        preferences.edit().putString(layouts, values[sources.indexOf("Built in")])
                .putString(policy, values[sources.indexOf("Built in")]).commit();
        // With built-in layouts nothing is downloaded, and the policy reports that it is built in.
        assertFalse(LayoutManager.getInstance().isDownloadEnabled());
        assertTrue(SharedPreferencesManager.isPolicyFileBuiltIn());

        // Switching back to "Live" reverses both readings.
        preferences.edit().putString(layouts, values[sources.indexOf("Live")])
                .putString(policy, values[sources.indexOf("Live")]).commit();
        assertTrue(LayoutManager.getInstance().isDownloadEnabled());
        assertFalse(SharedPreferencesManager.isPolicyFileBuiltIn());
    }

    @Test
    public void aTextSizePickedInTheDialogIsTheSizeTheAppReads() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextSizeDialogFragment fragment = new TextSizeDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), "textSize");
        // Idling lets the dialog finish showing, so getDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) fragment.getDialog();

        // Position 3 with id 3 is the fourth entry, which stores 1.4.
        dialog.getListView().performItemClick(null, 3, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted work of the click before the stored size is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1.4f, SharedPreferencesManager.getFontSize(), 0f);
    }
}
