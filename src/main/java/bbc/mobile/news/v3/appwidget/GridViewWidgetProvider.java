/*
 * Builds each widget's RemoteViews from four parts: a list adapter served by GridWidgetService for
 * that widget id, an empty view, a row click template, and a title that opens the chosen topic.
 * The injected DefaultContentProvider decides whether the title opens a main-screen tab or a
 * collection screen. refreshWidget lets other code reload one widget's list and trigger a fresh
 * onUpdate for it.
 */
package bbc.mobile.news.v3.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

import javax.inject.Inject;

/**
 * Shows the stories of one stored collection, or of My News, as a list fed by GridWidgetService,
 * under the name of the chosen topic.
 */
public class GridViewWidgetProvider extends BaseViewWidgetProvider {

    /**
     * This field stays null until onReceive injects it, and createContentIntent reads it.
     */
    @Inject
    DefaultContentProvider defaultContentProvider;

    /**
     * The system creates the receiver; onUpdate reads the injected provider.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((BBCNewsApp) context.getApplicationContext()).getInjector().injectGridViewWidgetProvider(this);
        // This dispatches to onEnabled, onUpdate or onDeleted, and it runs after injection so that
        // onUpdate can already use the provider.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // A new RemoteViews is built per widget, so each update carries that widget's full
            // view state.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_gridview);
            Intent svcIntent = new Intent(context, GridWidgetService.class);
            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The intent's own URI as data keeps the adapters of different widgets apart.
            svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(R.id.widget_news_list, svcIntent);
            remoteViews.setEmptyView(R.id.widget_news_list, R.id.widgetEmptyView);
            remoteViews.setPendingIntentTemplate(R.id.widget_news_list, getPendingIntentTemplate(context, appWidgetId));

            // This is the same migration AppRemoteViewsFactory runs, so the title, its click and
            // the list all read the same content id.
            WidgetProviderUtils.migrateMyNewsContentId(context, appWidgetId);
            String contentId = SharedPreferencesManager.getWidgetSharedPreferences(context).getString(String.valueOf(appWidgetId), null);
            // Without a stored content id, the title and its click stay unset, but the list and
            // empty view are still attached.
            if (contentId != null) {
                // This uses the saved topic name, or the Top Stories string when no name was saved
                // for this widget.
                String title = context.getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE)
                        .getString(String.valueOf(appWidgetId), context.getString(R.string.navigation_top_stories));
                remoteViews.setTextViewText(R.id.widget_category, title);
                remoteViews.setOnClickPendingIntent(R.id.widget_category, createContentIntent(context, contentId, appWidgetId));
                if ("/newsapps/news/my_news".equals(contentId)) {
                    WidgetProviderUtils.showNoTopicsIfEmpty(context, remoteViews, R.id.widgetEmptyView);
                }
            }
            // Each update sends the complete RemoteViews built above for this widget id.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Default content opens the main screen at that tab; any other topic opens its collection over
     * the main screen.
     */
    private PendingIntent createContentIntent(Context context, String contentId, int appWidgetId) {
        // This is a linear search, and the stored id must equal a default content id exactly to
        // open a tab.
        for (PolicyModel.DefaultContent.Content defaultContent : defaultContentProvider.getDefaultContent()) {
            if (defaultContent.getId().equals(contentId)) {
                Intent intent = TopLevelActivity.createIntentForUri(context, contentId);
                // With flags 0 and the widget id as request code, a PendingIntent that already
                // exists for this id and an equal intent is reused as it stands.
                return PendingIntent.getActivity(context, appWidgetId, intent, 0);
            }
        }
        return TaskStackBuilder.create(context)
                .addNextIntent(TopLevelActivity.createIntent(context))
                .addNextIntent(CollectionActivity.createIntent(contentId, null, Navigation.ReferralSource.WIDGET))
                .getPendingIntent(appWidgetId, 0);
    }

    /**
     * Reloads the list of one widget and sends it an update broadcast.
     */
    public static void refreshWidget(Context context, int appWidgetId) {
        // This first asks the host to reload the list's remote adapter, which calls
        // onDataSetChanged again.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_news_list);
        // The explicit component and package keep the broadcast inside this app. The single-id
        // array makes onUpdate rebuild only this one widget.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, GridViewWidgetProvider.class))
                .setPackage(context.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId}));
    }

    @Override
    public String getWidgetType() {
        // This value is sent as the widget kind when a widget is removed.
        return "list";
    }
}
