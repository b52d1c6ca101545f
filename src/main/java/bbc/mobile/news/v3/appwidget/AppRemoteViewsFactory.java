/*
 * The widget host drives this factory. onDataSetChanged rebuilds the shared items list, getCount
 * and getViewAt then read from it, and onDestroy empties it. The widget id comes from the
 * service's intent, and the content id stored under that id decides which stored collections are
 * loaded. Each row's click supplies only a fill-in intent, which the host merges into the template
 * the provider set on the list.
 */
package bbc.mobile.news.v3.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a collection widget, read from the stored collection the widget was configured with, or
 * from the stored collections of the followed topics for My News. Rows alternate between the
 * normal and the inverse layout.
 */
class AppRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    private final int appWidgetId;
    private final int itemLayout;
    private final int inverseItemLayout;
    private final List<ItemContent> items = new ArrayList<>();

    AppRemoteViewsFactory(Context context, Intent intent, @LayoutRes int itemLayout, @LayoutRes int inverseItemLayout) {
        this.context = context;
        // A missing extra yields INVALID_APPWIDGET_ID, and that value then becomes the preference
        // key read in onDataSetChanged.
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        this.itemLayout = itemLayout;
        this.inverseItemLayout = inverseItemLayout;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Runs on a binder thread, so the database is read synchronously here.
     */
    @Override
    public void onDataSetChanged() {
        // The migration runs before the preference read, so the read sees whatever id the
        // migration leaves behind.
        WidgetProviderUtils.migrateMyNewsContentId(context, appWidgetId);
        String contentId = SharedPreferencesManager.getWidgetSharedPreferences(context).getString(String.valueOf(appWidgetId), null);
        // Clearing first means that a missing preference or collection leaves an empty list
        // instead of the previous rows.
        items.clear();
        if ("/newsapps/news/my_news".equals(contentId)) {
            List<FollowModel> followed = new ArrayList<>();
            // getFollowed fills the passed list. Each followed topic's stored collection is then
            // appended in that order, so a story held by two collections appears twice.
            DatabaseManager.get(context).getFollowed(followed);
            for (FollowModel followModel : followed) {
                addStoredItems(followModel.getId());
            }
        } else if (contentId != null) {
            addStoredItems(contentId);
        }
    }

    private void addStoredItems(String collectionId) {
        // Only collections already in the database are read, so an uncached collection adds
        // nothing.
        ItemCollection collection = DatabaseManager.get().getCollection(collectionId);
        if (collection != null) {
            // Only textual, audio and video items are kept, and every other format is dropped.
            collection.getItems()
                    .filter(item -> ItemContentFormat.Textual == item.getFormat()
                            || ItemContentFormat.Audio == item.getFormat()
                            || ItemContentFormat.Video == item.getFormat())
                    .subscribe(items::add);
        }
    }

    @Override
    public void onDestroy() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        ItemContent item = items.get(position);
        // Even positions use itemLayout and odd ones inverseItemLayout, so rows 0, 2 and 4 are
        // normal and rows 1 and 3 are inverse. That is why getViewTypeCount returns 2.
        RemoteViews views = new RemoteViews(context.getPackageName(), position % 2 == 0 ? itemLayout : inverseItemLayout);
        views.setTextViewText(R.id.headline, item.getName());
        // An item with no homed collection gets null category text, which shows as empty.
        views.setTextViewText(R.id.category, item.getHomedCollection() != null ? item.getHomedCollection().getName() : null);
        views.setOnClickFillInIntent(R.id.item, ItemActivity.createIntentForUri(item.getId(), Navigation.ReferralSource.WIDGET));
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, which is why hasStableIds returns false: the same story can get
        // a different id after a reload.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
