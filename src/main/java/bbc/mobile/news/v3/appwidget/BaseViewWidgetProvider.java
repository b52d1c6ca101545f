package bbc.mobile.news.v3.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

/**
 * Shared superclass of the app's widget providers.
 */
public abstract class BaseViewWidgetProvider extends AppWidgetProvider {

    public abstract String getWidgetType();

    /**
     * The first widget of a kind is placed: widget updates are on from now (the configure screen
     * then starts their alarm, and turns them off again if the user backs out).
     */
    @Override
    public void onEnabled(Context context) {
        SharedPreferencesManager.setWidgetEnabled(true);
    }

    /**
     * Widgets taken off the home screen are reported with their kind and topic.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            String key = String.valueOf(appWidgetId);
            CommonManager.get().getAnalyticsManager().sendWidgetRemoveAction(getWidgetType(),
                    SharedPreferencesManager.getWidgetSharedPreferences(context).getString(key, null),
                    context.getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE).getString(key, null));
        }
    }

    /**
     * Template for clicks on the rows of a collection widget: the item screen stacked over the main
     * screen. Each row fills in the extras of its own item (see AppRemoteViewsFactory); fill-in
     * reaches the last intent of the stack. The widget id is the request code, so each widget
     * keeps its own template.
     */
    protected PendingIntent getPendingIntentTemplate(Context context, int appWidgetId) {
        Intent itemIntent = new Intent(context, ItemActivity.class).setAction(Intent.ACTION_VIEW);
        return TaskStackBuilder.create(context)
                .addNextIntent(TopLevelActivity.createIntent(context))
                .addNextIntent(itemIntent)
                .getPendingIntent(appWidgetId, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
