/*
 * Launches the settings screen, finds its PreferenceFragment in R.id.content and that fragment's
 * list, and drives preferences much as a user would. click taps the list row whose adapter item is
 * the very Preference, and list settings are changed by setting their values directly. The test
 * first checks the summaries and the intents started by the policy pages, fetching their URLs with
 * page. It then reads each change back where the app reads it: SharedPreferencesManager,
 * UserPreferences, ContentResolver sync state and the shadow AlarmManager. The order matters,
 * because each getNextStartedActivity call consumes the intent started by the click just before
 * it.
 */
package bbc.mobile.news.v3.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.AlarmManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.util.Constants;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.testing.Program;

/**
 * The settings screen built from R.xml.settings: what it shows, the policy's pages it opens, and
 * settings changed on it as the app reads them (text size, compact mode, background updates and
 * their period, the widgets' update period).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void theScreenShowsThePolicyPagesAndChangesWhatTheAppReads() throws Exception {
        try (ActivityController<SettingsActivity> controller = Program.launch(SettingsActivity.class,
                SettingsActivity.getStartIntent(RuntimeEnvironment.getApplication()))) {
            SettingsActivity activity = controller.get();
            PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content);
            // android.R.id.list is the list a PreferenceFragment lays its rows into.
            ListView list = fragment.getView().findViewById(android.R.id.list);

            assertEquals("© " + Calendar.getInstance().get(Calendar.YEAR), find(fragment, R.string.pref_key_app_copyright).getSummary());
            // Only the "1.0" prefix of the version is fixed; the rest may vary.
            assertTrue(String.valueOf(find(fragment, R.string.pref_key_app_version).getSummary()).startsWith("1.0"));
            // the debug switches are not on this screen
            assertNull(find(fragment, R.string.pref_key_internal_endpoint_policy));

            // the terms and privacy pages open in the browser, from the stand-in; help is an article
            click(list, fragment, R.string.pref_key_terms);
            // This call consumes the intent that the terms click started.
            Intent terms = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, terms.getAction());
            // The page is fetched from the intent's URL and checked by its heading.
            assertTrue(page(terms).contains("<h1>Terms of use</h1>"));
            click(list, fragment, R.string.pref_key_privacy);
            assertTrue(page(shadowOf(activity).getNextStartedActivity()).contains("<h1>Privacy policy</h1>"));
            click(list, fragment, R.string.pref_key_help);
            // Help opens as an article, so its intent is launched as an ItemActivity, and the test
            // allows up to 20000 ms for its text.
            try (ActivityController<ItemActivity> help = Program.launch(ItemActivity.class, shadowOf(activity).getNextStartedActivity())) {
                assertTrue(Program.settle(() -> Program.screenText(help.get()).contains("Help with the app"), 20000));
            }

            ListPreference fontSize = (ListPreference) find(fragment, R.string.pref_key_font_size);
            // Setting the value writes it to the preferences as a selection on the screen would.
            fontSize.setValue("1.4");
            assertEquals(1.4f, SharedPreferencesManager.getFontSize(), 0f);
            // The summary shows the chosen entry's label rather than its stored value.
            assertEquals(fontSize.getEntry(), fontSize.getSummary());

            // A click on the compact-mode row toggles it, and the app's preferences then report
            // compact mode.
            click(list, fragment, R.string.pref_key_compact_mode);
            assertTrue(UserPreferences.get().isCompactMode());

            // the background update switch flips the account's automatic sync
            Account account = (Account) SyncManager.getInstance().getAccountObservable().toBlocking().first();
            // The starting state is read first, because the switch toggles it rather than setting
            // a fixed value.
            boolean syncing = ContentResolver.getSyncAutomatically(account, Constants.ACCOUNT_AUTHORITY);
            click(list, fragment, R.string.pref_key_sync_on);
            assertEquals(!syncing, ContentResolver.getSyncAutomatically(account, Constants.ACCOUNT_AUTHORITY));
            // If the first click turned sync off, a second click turns it back on, so either way
            // automatic sync ends up on before the period is changed.
            if (syncing) {
                click(list, fragment, R.string.pref_key_sync_on);
            }
            // a new period reschedules the background updates
            ((ListPreference) find(fragment, R.string.pref_key_sync_period)).setValue("3600");
            // A periodic sync's period is in seconds: exactly one sync every 3600 s, that is one
            // hour, is expected.
            assertTrue(Program.settle(() -> ContentResolver.getPeriodicSyncs(account, Constants.ACCOUNT_AUTHORITY).size() == 1
                    && ContentResolver.getPeriodicSyncs(account, Constants.ACCOUNT_AUTHORITY).get(0).period == 3600, 5000));

            // with widgets on, a new widget period sets their update alarm to it
            SharedPreferencesManager.setWidgetEnabled(true);
            ((ListPreference) find(fragment, R.string.pref_key_widget_update_period)).setValue("1800000");
            // 1800000 ms is 30 minutes, which must be the repeat interval of the next scheduled
            // alarm.
            AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            assertEquals(1800000, shadowOf(alarms).peekNextScheduledAlarm().interval);
        }
    }

    /**
     * Opens the URL carried by the intent, reads the whole body and decodes it as UTF-8.
     */
    private static String page(Intent intent) throws IOException {
        try (InputStream in = new URL(intent.getDataString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Resolves the key's string resource before the lookup; findPreference gives null when the
     * screen has no such preference, as the debug-switch check expects.
     */
    private static Preference find(PreferenceFragment fragment, int key) {
        return fragment.findPreference(fragment.getString(key));
    }

    /**
     * Rows are matched by identity with the Preference object, not by key or title.
     */
    private static void click(ListView list, PreferenceFragment fragment, int key) {
        Preference preference = find(fragment, key);
        ListAdapter adapter = list.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.getItem(position) == preference) {
                list.performItemClick(null, position, adapter.getItemId(position));
                // Pending work started by the click is given a chance to run before the caller
                // asserts anything.
                Program.settle(() -> true, 0);
                return;
            }
        }
        // The preference exists but has no row in the list.
        throw new AssertionError("not on the screen: " + preference.getKey());
    }
}
