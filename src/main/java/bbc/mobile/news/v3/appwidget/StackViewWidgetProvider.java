/*
 * Builds the stack-style home-screen widget: for each widget id it binds a stack view to
 * StackWidgetService, sets an empty view and a click template, and pushes the RemoteViews to
 * AppWidgetManager. refreshWidget asks for fresh list data and broadcasts an update for one id, so
 * onUpdate runs again for it.
 */
package bbc.mobile.news.v3.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

public class StackViewWidgetProvider extends BaseViewWidgetProvider {


  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                       int[] appWidgetIds) {

    for (int mAppWidgetId : appWidgetIds) {
      RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
          R.layout.widget_stackview);
      Intent svcIntent = new Intent(context, StackWidgetService.class);
      svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
      // Intent equality ignores extras, so setting the intent's own URI as data makes each
      // widget's service intent distinct and gives each id its own factory.
      svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
      remoteViews.setRemoteAdapter(R.id.stackWidgetView, svcIntent);

      remoteViews.setEmptyView(R.id.stackWidgetView, R.id.widgetEmptyView);

      remoteViews.setPendingIntentTemplate(R.id.stackWidgetView,
          getPendingIntentTemplate(context, mAppWidgetId));
      // Migration runs before the preference read so the read sees the migrated value.
      WidgetProviderUtils.migrateMyNewsContentId(context, mAppWidgetId);
      // The stored feed path is keyed by the widget id as a string and defaults to the top-stories
      // navigation string.
      String url = SharedPreferencesManager.getWidgetSharedPreferences(context).getString(String.valueOf
          (mAppWidgetId), context.getString(R.string
          .navigation_top_stories));

      // Only the my-news feed gets the no-topics handling for its empty view.
      if ("/newsapps/news/my_news".equals(url)) {
        WidgetProviderUtils.showNoTopicsIfEmpty(context, remoteViews, R.id
            .widgetEmptyView);
      }
      appWidgetManager.updateAppWidget(mAppWidgetId, remoteViews);
    }

    // The superclass update runs once, after every id has been pushed.
    super.onUpdate(context, appWidgetManager, appWidgetIds);
  }

  public static void refreshWidget(Context context, int appWidgetId) {
    // Tells the remote adapter its data changed, so the factory reloads its items.
    AppWidgetManager.getInstance(context)
        .notifyAppWidgetViewDataChanged(appWidgetId, R.id
            .stackWidgetView);

    // The explicit component and package deliver this update only to this provider, with just the
    // one id.
    context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .setComponent(new ComponentName(context, StackViewWidgetProvider.class))
        .setPackage(context.getPackageName())
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId}));
  }


  @Override
  public String getWidgetType() {
    return "stack";
  }
}
