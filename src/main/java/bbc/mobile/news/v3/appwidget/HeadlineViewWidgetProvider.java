/*
 * Drives a home-screen widget that shows one headline at a time, with left and right buttons, a
 * category label and links into the app. The provider keeps one HeadlineViewHolder per widget id
 * in a static map, so each holder's item list and RemoteViews last between updates in the same
 * process. On each update the holder reads the widget's content id from shared preferences and
 * fills its list, either from followed items loaded off the main thread or from a stored
 * collection. It then wires the click intents, binds the item at the saved position and pushes the
 * views. HeadlineWidgetService changes that saved position and calls refreshWidget, which sends a
 * fresh update broadcast for that one widget.
 */
package bbc.mobile.news.v3.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.managers.FollowManagerItemManager;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeadlineViewWidgetProvider extends BaseViewWidgetProvider {

    private static final String logTag = HeadlineViewWidgetProvider.class.getSimpleName();

    /**
     * Keyed by app widget id. An entry is created on a widget's first update and nothing in this
     * class removes it, so a holder keeps the Context, RemoteViews and items it was built with for
     * as long as the process runs.
     */
    private static final HashMap<Integer, HeadlineViewHolder> holdersByWidgetId = new HashMap<>();

    /**
     * These fields are set again in onReceive for each broadcast and are passed into each new
     * holder, so a holder keeps the instances it was built with.
     */
    @Inject
    AppConfigurationProvider appConfigurationProvider;
    @Inject
    DefaultContentProvider defaultContentProvider;
    @Inject
    FollowedItemManager followedItemManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        ((BBCNewsApp) context.getApplicationContext()).getInjector().injectHeadlineViewWidgetProvider(this);
        // Injection runs before delegating, so any update handling that super.onReceive triggers
        // sees these fields already set.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {

            // A holder is built only once per widget id. Later updates reuse it and its held
            // responses, and a changed content id is picked up only because updateWidget reads the
            // preferences on each call.
            if (holdersByWidgetId.get(appWidgetId) == null) {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_headlineview);
                holdersByWidgetId.put(appWidgetId, new HeadlineViewHolder(context, appConfigurationProvider, defaultContentProvider, followedItemManager, remoteViews, appWidgetId));
            }

            HeadlineViewHolder holder = holdersByWidgetId.get(appWidgetId);
            holder.updateWidget(context);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Asks the host to reload the widget_news_list data for this widget. It then sends an
     * ACTION_APPWIDGET_UPDATE broadcast addressed to this provider class, with only this id in
     * EXTRA_APPWIDGET_IDS, so the update covers just that widget.
     */
    public static void refreshWidget(Context context, int appWidgetId) {
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_news_list);
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, HeadlineViewWidgetProvider.class))
                .setPackage(context.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId}));
    }

    @Override
    public String getWidgetType() {
        return "headline";
    }

    /**
     * Holds one widget's state: RemoteViews that are edited in place and sent again on every
     * update, and the list of responses that the left and right buttons step through.
     */
    static class HeadlineViewHolder {

        /**
         * Replaced or cleared during updates depending on the content id. When an update loads
         * nothing new, the earlier items stay and are bound again.
         */
        private final List<ItemCollectionManager.Response> responses = new ArrayList<>();
        private final int widgetId;
        private final Context context;
        private final RemoteViews remoteViews;
        private final AppConfigurationProvider appConfigurationProvider;
        private final DefaultContentProvider defaultContentProvider;
        private final FollowedItemManager followedItemManager;

        public HeadlineViewHolder(Context context, AppConfigurationProvider appConfigurationProvider, DefaultContentProvider defaultContentProvider, FollowedItemManager followedItemManager, RemoteViews remoteViews, int appWidgetId) {
            this.context = context;
            this.appConfigurationProvider = appConfigurationProvider;
            this.defaultContentProvider = defaultContentProvider;
            this.followedItemManager = followedItemManager;
            this.widgetId = appWidgetId;

            this.remoteViews = remoteViews;
            // The loading text stays in the headline view until bindCurrentItem finds an item,
            // because nothing resets the views afterward.
            remoteViews.setTextViewText(R.id.headline, context.getString(R.string.loading_ellipsis));
        }

        /**
         * Uses the Context captured at construction for preferences, intents and widget updates;
         * the context passed in reaches only bindCurrentItem and the item intents it builds.
         */
        public void updateWidget(Context context) {
            // Migration runs before the read, so a widget saved with the old My News id takes the
            // My News branch below.
            WidgetProviderUtils.migrateMyNewsContentId(this.context, widgetId);
            String contentId = SharedPreferencesManager.getWidgetSharedPreferences(this.context).getString(String.valueOf(widgetId), null);
            // A widget with no stored content id gets the error layout instead, and none of the
            // later steps run.
            if (contentId == null) {
                AppWidgetManager.getInstance(this.context).updateAppWidget(widgetId, new RemoteViews(this.context.getPackageName(), R.layout.widget_error));
            } else {
                // If no topics are followed, the no-topics text is shown and the held responses are
                // dropped. Otherwise followed items arrive asynchronously; this update binds whatever
                // was held before, and the new items are bound and pushed once they arrive.
                if ("/newsapps/news/my_news".equals(contentId)) {
                    boolean noTopicsHandled = WidgetProviderUtils.showNoTopicsIfEmpty(this.context, this.remoteViews, R.id.headline);
                    if (noTopicsHandled) {
                        responses.clear();
                    } else {
                        // Flattens each emitted list into single responses, keeps the first 100 in
                        // time-ascending order and gathers them back into one list. The work runs
                        // on the io scheduler and results arrive on the main thread, where the
                        // RemoteViews are edited.
                        Observable<List<ItemCollectionManager.Response>> racerView = followedItemManager.itemsOrderedByTimeAscending()
                                .flatMap(o -> Observable.from(o))
                                .take(100)
                                .toList()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());

                        // On success the held list is replaced, and the current item is bound and
                        // pushed again after the synchronous update below has already gone out. On
                        // error only a warning is logged and the earlier views remain.
                        racerView.subscribe(
                                o -> {
                                    replaceItems(o);
                                    bindCurrentItem(context);
                                    AppWidgetManager.getInstance(this.context).updateAppWidget(widgetId, this.remoteViews);
                                }
                                , (Throwable ex) -> {
                                    BBCLog.w(logTag, "Error fetching My News for widget: " + ex.getMessage());
                                });

                    }
                } else {
                    ItemCollection collection = DatabaseManager.get().getCollection(contentId);
                    // If the collection is not found, the held responses are left untouched and
                    // the widget keeps showing what it had.
                    if (collection != null) {
                        responses.clear();
                        // Keeps only the formats that isSupportedContent accepts and wraps each
                        // item as a DatabaseResponse, so both branches fill the same Response
                        // list.
                        collection.getItems().filter(o -> isSupportedContent(o)).map((o) -> (new DatabaseManager.DatabaseResponse(o))).subscribe((o) -> responses.add(o));
                    }
                }

                RemoteViews remoteViews = this.remoteViews;
                Intent topLevelIntent = TopLevelActivity.createIntent(this.context);
                PendingIntent activity = PendingIntent.getActivity(this.context, topLevelIntent.hashCode(), topLevelIntent, 0);
                remoteViews.setOnClickPendingIntent(R.id.bbc_blocks, activity);

                // Both buttons start HeadlineWidgetService with the widget id as a string extra,
                // which the service parses back with Integer.valueOf.
                Intent leftClickIntent = HeadlineWidgetService.createLeftIntent(this.context);
                leftClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, String.valueOf(widgetId));
                // A per-widget data URI keeps each widget's button intents distinct, because
                // extras do not count when Android matches PendingIntents. With
                // FLAG_UPDATE_CURRENT the widget id extra is refreshed on a matching one.
                leftClickIntent.setData(Uri.parse("bbcnews://appwidget/" + widgetId));
                remoteViews.setOnClickPendingIntent(R.id.headlineWidgetLeftButton, PendingIntent.getService(this.context, widgetId, leftClickIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                Intent rightClickIntent = HeadlineWidgetService.createRightIntent(this.context);
                rightClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, String.valueOf(widgetId));
                rightClickIntent.setData(Uri.parse("bbcnews://appwidget/" + widgetId));
                remoteViews.setOnClickPendingIntent(R.id.headlineWidgetRightButton, PendingIntent.getService(this.context, widgetId, rightClickIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                // Category title saved per widget under widget_shared_name; falls back to the top
                // stories string when none is stored.
                String parentTitle = this.context.getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE).getString(String.valueOf(widgetId), this.context.getString(
                        R.string.navigation_top_stories));
                remoteViews.setTextViewText(R.id.widget_category, parentTitle);
                PendingIntent pendingIntent = createContentIntent(this.context, contentId);
                remoteViews.setOnClickPendingIntent(R.id.widget_category, pendingIntent);

                // Binds from whatever responses holds now: the database items just loaded or, for
                // My News, the items held from an earlier fetch.
                bindCurrentItem(context);

                AppWidgetManager.getInstance(this.context).updateAppWidget(widgetId, remoteViews);
            }
        }

        /**
         * A null list leaves the current items in place rather than emptying the widget.
         */
        void replaceItems(List<ItemCollectionManager.Response> items) {
            if (items != null) {
                responses.clear();
                responses.addAll(items);
            }
        }

        /**
         * Only textual, audio, photo gallery and video items are shown; any other format is
         * dropped before it reaches the list.
         */
        private boolean isSupportedContent(ItemContent itemContent) {
            return ItemContentFormat.Textual == itemContent.getFormat()
                    || ItemContentFormat.Audio == itemContent.getFormat()
                    || ItemContentFormat.PhotoGallery == itemContent.getFormat()
                    || ItemContentFormat.Video == itemContent.getFormat();
        }


        /**
         * If contentId matches one of the default content ids, the category opens the top-level
         * screen at that URI. Otherwise it opens a back stack with the collection activity on top
         * of the top-level screen, so Back returns to the top level.
         */
        private PendingIntent createContentIntent(Context context, String contentId) {
            for (PolicyModel.DefaultContent.Content defaultContent : defaultContentProvider.getDefaultContent()) {
                if (defaultContent.getId().equals(contentId)) {
                    Intent intent = TopLevelActivity.createIntentForUri(context, contentId);
                    return PendingIntent.getActivity(context, widgetId, intent, 0);
                }
            }
            return TaskStackBuilder.create(context)
                    .addNextIntent(TopLevelActivity.createIntent(context))
                    .addNextIntent(CollectionActivity.createIntent(contentId, null, Navigation.ReferralSource.NONE))
                    .getPendingIntent(widgetId, 0);
        }

        /**
         * Reads the position that HeadlineWidgetService stores per widget, defaulting to 0, and
         * wraps it into range because the service moves it without bounds. With 5 items, -1
         * becomes 4, and 12 becomes 7 and then 2. The stored value is not rewritten. Returns null
         * for an empty list.
         */
        private ItemCollectionManager.Response getCurrentResponse() {
            SharedPreferences pref = this.context.getSharedPreferences("widget_shared_position", Context.MODE_PRIVATE);
            int position = pref.getInt(String.valueOf(widgetId), 0);
            if (responses.size() != 0) {
                // Wrap the stored position around the bounds of the list
                while (position < 0 || position >= responses.size()) {
                    if (position < 0) {
                        position += responses.size();
                    }
                    if (position >= responses.size()) {
                        position -= responses.size();
                    }
                }

                return responses.get(position);
            }
            return null;

        }

        /**
         * Writes the headline, a category and the item click intent; with no response or no
         * content, the views keep their previous text. For followed-item responses the category is
         * the followed item's name, otherwise the item's homed collection name, or null when it
         * has none.
         */
        private void bindCurrentItem(Context context) {
            ItemCollectionManager.Response response = getCurrentResponse();
            if (response != null) {
                ItemContent item = response.getContent();
                ItemCollectionManager.Request request = response.getRequest();
                if (item != null) {
                    remoteViews.setTextViewText(R.id.headline, item.getName());
                    String category = null;
                    if (request instanceof FollowManagerItemManager.FollowModelRequest) {
                        category = ((FollowManagerItemManager.FollowModelRequest) request).getFollowedItem().getName();
                    } else if (item.getHomedCollection() != null) {
                        category = item.getHomedCollection().getName();
                    }

                    remoteViews.setTextViewText(R.id.category, category);
                    remoteViews.setOnClickPendingIntent(R.id.item, createItemIntent(context, item));
                }
            }
        }


        /**
         * Photo galleries open in the gallery grid, and everything else opens in ItemActivity by
         * id with a widget referral, with the top-level screen beneath it in the stack.
         * FLAG_CANCEL_CURRENT, with the widget id as request code, cancels this widget's previous
         * item intent so a click cannot open a stale item.
         */
        private PendingIntent createItemIntent(Context context, ItemContent itemContent) {
            Intent intent;
            if (ItemContentFormat.PhotoGallery == itemContent.getFormat()) {
                intent = PictureGalleryGridActivity.createIntent(itemContent, true, null);
            } else {
                intent = ItemActivity.createIntentForUri(itemContent.getId(), Navigation.ReferralSource.WIDGET);
            }
            intent.setAction(Intent.ACTION_VIEW);
            return TaskStackBuilder.create(context)
                    .addNextIntent(TopLevelActivity.createIntent(context))
                    .addNextIntent(intent)
                    .getPendingIntent(widgetId, PendingIntent.FLAG_CANCEL_CURRENT);
        }
    }
}
