/*
 * Keeps a stored flag saying whether home-screen widgets of either provider exist, and uses it to
 * start or stop a repeating alarm that starts the widget-update service. updateWidgetEnabledFlag
 * writes the flag only while no stored key exists, so later changes to it come from elsewhere.
 * Both alarm methods build the PendingIntent the same way, with request code 0 and the same update
 * intent, which lets cancel match the alarm that scheduling set.
 */
package bbc.mobile.news.v3.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.SystemClock;

import bbc.mobile.news.v3.appwidget.GridViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

public class WidgetAlarmUtils {

    private static final String logTag = WidgetAlarmUtils.class.getSimpleName();

    public static void updateWidgetEnabledFlag(Context context) {
        // A missing preference key is treated as the first start. Once the flag is written, this
        // method does nothing.
        boolean isFirstNativeStart = !SharedPreferencesManager.hasWidgetEnabledKey();

        if (isFirstNativeStart) {
            int[] stackWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, GridViewWidgetProvider.class));
            int[] listWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, HeadlineViewWidgetProvider.class));

            // Example: one grid widget and no headline widgets give 1, which stores true.
            int numActiveWidgets = stackWidgetIds.length + listWidgetIds.length;
            if (numActiveWidgets > 0) {
                SharedPreferencesManager.setWidgetEnabled(true);
            }
            else {
                SharedPreferencesManager.setWidgetEnabled(false);
            }
        }
    }

    public static void scheduleWidgetAlarm(Context context) {
        if (SharedPreferencesManager.getWidgetEnabled()) {
            try {
                AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // ELAPSED_REALTIME does not wake the device. The first run is due immediately,
                // then it repeats every stored period, taken as milliseconds. Because the
                // PendingIntent is equal each time, calling this again replaces the existing alarm
                // rather than adding a second one.
                aManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                        Long.valueOf(SharedPreferencesManager.getWidgetUpdatePeriod()),
                        PendingIntent.getService(
                                context,
                                0,
                                CommonManager.get().getSyncEventIntents().updateAllWidgets(context),
                                PendingIntent.FLAG_UPDATE_CURRENT));
            } catch (SecurityException ex) {
                // The SecurityException is logged and dropped, leaving no alarm scheduled.
                BBCLog.e(logTag, ex.getMessage());
            }
        }
    }

    /**
     * Cancels whatever the enabled flag says.
     */
    public static void unscheduleWidgetAlarm(Context context) {
        BBCLog.d(logTag, "unscheduleWidgetAlarm");
        AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        aManager.cancel(
                PendingIntent.getService(
                        context,
                        0,
                        CommonManager.get().getSyncEventIntents().updateAllWidgets(context),
                        PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
