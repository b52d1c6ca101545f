/*
 * Handles the left and right button presses of the headline and grid widgets on a background
 * worker. Each press moves the widget's stored position in widget_shared_position down or up by
 * one. It then calls refreshWidget on the provider class that the widget belongs to.
 */
package bbc.mobile.news.v3.appwidget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class HeadlineWidgetService extends IntentService {
    private static final String LEFT_ACTION = HeadlineWidgetService.class.getCanonicalName() + ".widgetLeft";
    private static final String RIGHT_ACTION = HeadlineWidgetService.class.getCanonicalName() + ".widgetRight";

    public static Intent createLeftIntent(Context context) {
        return new Intent(context, HeadlineWidgetService.class).setAction(LEFT_ACTION);
    }

    public static Intent createRightIntent(Context context) {
        return new Intent(context, HeadlineWidgetService.class).setAction(RIGHT_ACTION);
    }

    public HeadlineWidgetService() {
        super("SyncEventService");
        // With redelivery on, an intent whose handling is cut off by process death is delivered
        // again.
        setIntentRedelivery(true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with any other action are ignored.
        if (LEFT_ACTION.equals(intent.getAction()) || RIGHT_ACTION.equals(intent.getAction())) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
            String appWidgetId = intent.getStringExtra(AppWidgetManager.EXTRA_APPWIDGET_ID);
            if (appWidgetId != null) {

                // The id arrives as a string extra and is parsed here; the provider's class name
                // decides which refresh to call.
                AppWidgetProviderInfo appWidgetInfo = widgetManager.getAppWidgetInfo(Integer.valueOf(appWidgetId));
                String providerName = appWidgetInfo.provider.getClassName();


                SharedPreferences pref = getSharedPreferences("widget_shared_position", MODE_PRIVATE);
                // The string id is the key both here and in the put below, matching the
                // String.valueOf(widgetId) key the holder reads. The value is not bounded: three
                // right presses from 0 store 3 even with two items, and the reader wraps it.
                int position = pref.getInt(appWidgetId, 0);
                if (RIGHT_ACTION.equals(intent.getAction())) {
                    position++;
                } else {
                    position--;
                }
                // commit writes synchronously, so the new position is stored before the refresh
                // that reads it is triggered.
                pref.edit().putInt(String.valueOf(appWidgetId), position).commit();

                notifyProviderUpdate(appWidgetId, providerName);
            }
        }
    }

    /**
     * Widgets of any other provider class get no refresh.
     */
    private void notifyProviderUpdate(String appWidgetId, String providerName) {
        if (GridViewWidgetProvider.class.getName().equals(providerName)) {
            GridViewWidgetProvider.refreshWidget(this, Integer.valueOf(appWidgetId));
        } else if (HeadlineViewWidgetProvider.class.getName().equals(providerName)) {
            HeadlineViewWidgetProvider.refreshWidget(this, Integer.valueOf(appWidgetId));
        }
    }
}
