/*
 * Stores a widget update period in preferences, then calls WidgetAlarmUtils.scheduleWidgetAlarm
 * with widgets off and then on. The result is read back from Robolectric's shadow AlarmManager,
 * which holds alarms without firing them.
 */
package bbc.mobile.news.v3.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.provider.SyncEventService;

/**
 * The widget update alarm repeats at the period chosen in the settings, and only while widget
 * updates are on.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetAlarmUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void theAlarmRepeatsAtTheChosenPeriodWhileWidgetsAreOn() {
        // The period is stored as a string of milliseconds, so 900000 is 15 minutes; commit writes
        // it synchronously before the scheduler reads it.
        SharedPreferencesManager.getPreferences().edit()
                .putString(context.getString(R.string.pref_key_widget_update_period), "900000").commit();

        SharedPreferencesManager.setWidgetEnabled(false);
        WidgetAlarmUtils.scheduleWidgetAlarm(context);
        // With widgets off, nothing may be scheduled at all.
        assertNull(alarms.getNextScheduledAlarm());

        SharedPreferencesManager.setWidgetEnabled(true);
        WidgetAlarmUtils.scheduleWidgetAlarm(context);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The stored string must come back as the repeat interval in milliseconds.
        assertEquals(900000L, alarm.getIntervalMs());
        // The alarm's PendingIntent must carry SyncEventService's widget-update action.
        assertEquals(SyncEventService.WIDGET_UPDATE_ACTION, shadowOf(alarm.operation).getSavedIntent().getAction());
    }
}
