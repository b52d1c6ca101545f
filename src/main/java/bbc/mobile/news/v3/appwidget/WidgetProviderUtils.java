/*
 * Holds two helpers that the widget holders call during an update. One rewrites a widget's stored
 * content id from the legacy My News path to the current one. The other decides whether the My
 * News widget has nothing to show.
 */
package bbc.mobile.news.v3.appwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.ArrayList;
import java.util.List;

class WidgetProviderUtils {

    // Replaces the older My News content id stored for a widget with the current one
    static void migrateMyNewsContentId(Context context, int widgetId) {
        SharedPreferences preferences = SharedPreferencesManager.getWidgetSharedPreferences(context);
        String widgetKey = String.valueOf(widgetId);
        String widgetContentId = preferences.getString(widgetKey, null);
        if ("/newsapps/my_news".equals(widgetContentId)) {
            // apply updates the in-memory values at once, so a read through the same preferences
            // right afterward returns the new id.
            preferences.edit().putString(widgetKey, "/newsapps/news/my_news").apply();
        }
    }

    /**
     * When the followed list is empty, replaces the text with the no-topics message, points its
     * click at the My News screen and returns true. Otherwise it leaves the views untouched and
     * returns false.
     */
    public static boolean showNoTopicsIfEmpty(Context context, RemoteViews remoteViews, int textViewId) {
        boolean handled = false;
        List<FollowModel> list = new ArrayList<>();
        DatabaseManager.get(context).getFollowed(list);
        if (list.size() == 0) {
            // The string resource is parsed as HTML, so its markup shows as styled text.
            Spanned spanned = Html.fromHtml(context.getString(R.string.no_topics));
            remoteViews.setTextViewText(textViewId, spanned);
            Intent titleIntent = TopLevelActivity.createIntentForUri(context, "/newsapps/news/my_news");
            // The request code is the My News URI's hashCode.
            remoteViews.setOnClickPendingIntent(textViewId, PendingIntent.getActivity(context, "/newsapps/news/my_news".hashCode(), titleIntent, 0));
            handled = true;
        }
        return handled;
    }
}
