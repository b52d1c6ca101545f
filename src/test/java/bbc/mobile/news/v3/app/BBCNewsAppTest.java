/*
 * A Robolectric test that starts the application through a subclass which first prepares the
 * device with a sync account set to sync automatically and one bound headline widget. After
 * start-up it checks three results: a single periodic sync on the period taken from resources, a
 * repeating widget update alarm on the stored period, and a started analytics client. The sync
 * check waits through Program.settle, up to 5000, for the periodic sync to appear, while the
 * widget and analytics checks read their state directly.
 */
package bbc.mobile.news.v3.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.PeriodicSync;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.util.Constants;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.testing.Program;
import uk.co.quarator.echo.EchoClient;

/**
 * The start of the application itself.
 */
@RunWith(RobolectricTestRunner.class)
public class BBCNewsAppTest {

    /**
     * Shared by the device setup and the sync checks, so both refer to the same account.
     */
    private static final Account ACCOUNT = new Account("Example Synchronization Service", Constants.ACCOUNT_TYPE);

    /**
     * The application on a device that holds its sync account, set to sync automatically, and
     * whose home screen shows a headline widget.
     */
    public static class OnADeviceWithAccountAndWidget extends BBCNewsApp {
        @Override
        public void onCreate() {
            // The device is prepared before super.onCreate(), so the application's start already
            // sees the account, the automatic sync setting and the widget.
            AccountManager.get(this).addAccountExplicitly(ACCOUNT, null, null);
            ContentResolver.setSyncAutomatically(ACCOUNT, Constants.ACCOUNT_AUTHORITY, true);
            // Binds widget id 1 to the headline widget provider through the shadow, so a headline
            // widget exists when the application starts.
            shadowOf(AppWidgetManager.getInstance(this)).bindAppWidgetId(1, new ComponentName(this, HeadlineViewWidgetProvider.class));
            super.onCreate();
        }
    }

    @Test
    @Config(application = OnADeviceWithAccountAndWidget.class)
    public void theStartSchedulesSyncSetsTheWidgetAlarmAndStartsAnalytics() {
        Context app = RuntimeEnvironment.getApplication();

        // sync: the account syncs on the settings' period
        Program.settle(() -> !ContentResolver.getPeriodicSyncs(ACCOUNT, Constants.ACCOUNT_AUTHORITY).isEmpty(), 5000);
        // Expects exactly one periodic sync, on the default background download period read from
        // resources and parsed as a long.
        List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(ACCOUNT, Constants.ACCOUNT_AUTHORITY);
        assertEquals(1, syncs.size());
        assertEquals(Long.parseLong(app.getString(R.string.new_default_bg_download_period)), syncs.get(0).period);

        // widgets: updates on, and the update of all widgets repeats on the stored period
        assertTrue(SharedPreferencesManager.getWidgetEnabled());
        // Rebuilds the widget update PendingIntent with the same request code, intent and flag, so
        // equals picks out the application's alarm from all scheduled alarms.
        PendingIntent widgetUpdate = PendingIntent.getService(app, 0,
                CommonManager.get().getSyncEventIntents().updateAllWidgets(app), PendingIntent.FLAG_UPDATE_CURRENT);
        List<Long> widgetAlarmIntervals = new ArrayList<>();
        // Collects the interval of every scheduled alarm whose operation matches.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (widgetUpdate.equals(alarm.operation)) {
                widgetAlarmIntervals.add(alarm.getIntervalMs());
            }
        }
        // Comparing against a one-element list requires exactly one such alarm, repeating on the
        // stored widget update period; a second matching alarm would fail the check.
        assertEquals(List.of(Long.valueOf(SharedPreferencesManager.getWidgetUpdatePeriod())), widgetAlarmIntervals);

        // analytics: the client is started and reports through its delegates
        EchoClient echo = CommonManager.get().getAnalyticsManager().getEchoClient();
        // The analytics client must be started, and it must have at least one delegate to report
        // through.
        assertTrue(echo.started);
        assertTrue(echo.delegates.size() > 0);
    }
}
