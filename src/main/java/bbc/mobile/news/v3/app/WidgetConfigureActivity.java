/*
 * Lets the user pick which topic an app widget shows, then records the choice and refreshes that
 * widget. onCreate injects the @Inject fields and builds a ListView. The list's adapter asks
 * NavDrawerItemToFollowModelAdapter for followed and other topics from the navigation item
 * manager's stream. When they arrive, it merges them with default-content collections into header
 * rows and topic rows. onStart reads the widget id from the launching intent. Tapping a topic row
 * stores that topic's id and name under the widget id, sets the activity result, schedules the
 * widget alarm, refreshes the matching widget type, sends analytics and finishes.
 */
package bbc.mobile.news.v3.app;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.appwidget.GridViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.StackViewWidgetProvider;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.enums.NavDrawerItemType;
import bbc.mobile.news.v3.inflaters.CustomFontLayoutInflater;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationUIItem;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.util.WidgetAlarmUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class WidgetConfigureActivity extends AppCompatActivity {

    public static final String TAG = WidgetConfigureActivity.class.getSimpleName();

    @Inject
    DefaultContentProvider defaultContentProvider;
    @Inject
    EndpointProvider endpointProvider;
    @Inject
    NavigationItemManager navigationItemManager;

    /**
     * Read in onStart and used as the shared-preferences key in saveSelection. If the intent has
     * no extras it keeps its default 0, the same value as AppWidgetManager.INVALID_APPWIDGET_ID.
     */
    private int appWidgetId;

    private CustomFontLayoutInflater customFontLayoutInflater;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_configure);
        setTitle(R.string.configure_widget);

        ((BBCNewsApp) getApplication()).getInjector().injectWidgetConfigureActivity(this);

        // The injection call above must come before this point, because the adapter built below
        // calls navigationItemManager from its constructor.
        final ListView lv = (ListView) findViewById(R.id.list_view);

        //Add a header above the list
        lv.addHeaderView(getLayoutInflater().inflate(R.layout.widget_configure_header, lv, false));
        lv.setHeaderDividersEnabled(false);

        // The empty view shows while the adapter count is 0, which lasts until the first
        // navigation items arrive. After that, rebuildItems always adds at least the main
        // categories header.
        lv.setEmptyView(findViewById(android.R.id.empty));

        //Set the adapter; it fills itself once the navigation items arrive
        lv.setAdapter(new WidgetConfigureAdapter(new NavDrawerItemToFollowModelAdapter(navigationItemManager)));

        // Sent on every onCreate, including when the activity is recreated.
        CommonManager.get().getAnalyticsManager().sendPageView(null, "news.widget.configure", "settings");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Colour 0 is fully transparent, so no icon is drawn and the logo set next is shown in
            // its place.
            actionBar.setIcon(new ColorDrawable(0));
            actionBar.setLogo(R.drawable.ic_logo_white);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back clears the widget-enabled flag and finishes without calling setResult, so the
        // caller receives the default RESULT_CANCELED.
        SharedPreferencesManager.setWidgetEnabled(false);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Runs on every start. If the extras are missing, appWidgetId keeps its earlier value, or
        // 0 on the first start.
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    public Object getSystemService(@NonNull final String name) {
        // Layout inflater requests made through this activity, such as LayoutInflater.from with
        // this activity as context, receive one CustomFontLayoutInflater. It is created on the
        // first request and reused after that. Every other service name falls through to the
        // default lookup.
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (customFontLayoutInflater == null) {
                customFontLayoutInflater = new CustomFontLayoutInflater(this);
            }
            return customFontLayoutInflater;
        }
        return super.getSystemService(name);
    }

    /**
     * Turns the navigation item tree into two FollowModel lists and hands them to a Callback; it
     * holds no state besides the manager.
     */
    static class NavDrawerItemToFollowModelAdapter {
        private final NavigationItemManager navigationItemManager;

        public NavDrawerItemToFollowModelAdapter(final NavigationItemManager navigationItemManager) {
            this.navigationItemManager = navigationItemManager;
        }

        /**
         * Each emission of getUiItems triggers a fresh build and a fresh callback, so the list is
         * rebuilt every time the stream emits. The raw Action1 casts each emitted object to
         * NavigationUIItem.
         */
        public void fetchFollowModels(final Callback callback) {
            navigationItemManager.getUiItems().subscribe(new Action1() {
                @Override public void call(Object o) {
                    buildFollowLists(callback, (NavigationUIItem) o);
                }
            });
        }

        /**
         * Only top-level items of type MyNewsGroup or GroupSecondary contribute; every other
         * top-level item is skipped. Example: [MyNewsGroup{MyNewsItem A, MoreTopicsItem X},
         * GroupSecondary{MoreTopicsItem B}] gives followed [A] and more [B]. X is dropped because
         * its type is not the child type expected under its parent. Several groups of one type are
         * concatenated in drawer order. The callback fires even when both lists are empty.
         */
        void buildFollowLists(final Callback callback, NavigationUIItem result) {
            List<FollowModel> followedItems = new ArrayList<>();
            List<FollowModel> moreItems = new ArrayList<>();

            for (NavDrawerItemModel item : result.getDrawerItems()) {
                if (item.getEntryType() == NavDrawerItemType.MyNewsGroup) {
                    followedItems.addAll(collectChildFollowModels(item, NavDrawerItemType.MyNewsItem));
                } else if (item.getEntryType() == NavDrawerItemType.GroupSecondary) {
                    moreItems.addAll(collectChildFollowModels(item, NavDrawerItemType.MoreTopicsItem));
                }
            }

            callback.onFollowModelsReady(followedItems, moreItems);
        }

        /**
         * Keeps only direct children whose entry type equals childNavItemType, in child order;
         * grandchildren are never visited.
         */
        private List<FollowModel> collectChildFollowModels(NavDrawerItemModel parent, NavDrawerItemType childNavItemType) {
            List<FollowModel> childItems = new ArrayList<>();
            for (NavDrawerItemModel child : parent.getChildren()) {
                if (child.getEntryType() == childNavItemType) {
                    childItems.add(toFollowModel(child));
                }
            }
            return childItems;
        }

        private FollowModel toFollowModel(NavDrawerItemModel child) {
            // The id copied here is the value saveSelection later stores under the widget id.
            return new FollowModel(child.getName(), child.getId());
        }


        interface Callback {
            /**
             * buildFollowLists passes the followed list first and the more-topics list second.
             */
            void onFollowModelsReady(List<FollowModel> follows, List<FollowModel> givePreviews);
        }
    }

    /**
     * A non-static inner class, so it can reach the activity's defaultContentProvider,
     * appWidgetId, getString, setResult and finish. It holds one flat list that mixes header rows
     * and topic rows.
     */
    class WidgetConfigureAdapter extends BaseAdapter {

        private final List<ListDataHolder> listItems = new ArrayList<>();
        private LayoutInflater inflater;

        @Override
        public Object getItem(int location) {
            return getDataHolder(location);
        }

        public WidgetConfigureAdapter(NavDrawerItemToFollowModelAdapter adapterWrapper) {
            // The fetch starts in the constructor, so rows appear only when the callback delivers
            // the two lists.
            adapterWrapper.fetchFollowModels(new NavDrawerItemToFollowModelAdapter.Callback() {
                @Override public void onFollowModelsReady(List follows, List givePreviews) {
                    updateFollowItems(follows, givePreviews);

                }
            });
        }

        void updateFollowItems(List followedItems, List moreItems) {
            // Default content is read again on every update, so the main categories reflect what
            // the provider holds at that moment.
            rebuildItems(followedItems, moreItems, defaultContentProvider.getDefaultContent());
        }

        private void rebuildItems(List<FollowModel> followedItems, List<FollowModel> moreItems, List<PolicyModel.DefaultContent.Content> defaultContents) {
            // Rows are rebuilt from scratch each time. The main categories header is always first,
            // even if no collection passes the filter. The your-topics and other-topics headers
            // appear only when their lists are non-empty. Example: two collections with one
            // hidden, followed [A, B] and more [] give five rows: header, collection, header, A,
            // B. Each topic row records its section heading as parentSection.
            listItems.clear();

            listItems.add(new ListDataHolder(getString(R.string.main_categories)));
            for (PolicyModel.DefaultContent.Content content : defaultContents) {
                // Keeps only entries whose type is exactly "bbc.mobile.news.collection" and that
                // are not hidden from widgets. getType must not return null, or equals throws.
                if (content.getType().equals("bbc.mobile.news.collection") && !content.hideFromWidget()) {
                    listItems.add(new ListDataHolder(new FollowModel(content.getName(), content.getId()), getString(R.string.main_categories)));
                }
            }

            if (!followedItems.isEmpty()) {
                listItems.add(new ListDataHolder(getString(R.string.your_topics)));
                for (FollowModel fm : followedItems) {
                    listItems.add(new ListDataHolder(fm, getString(R.string.your_topics)));
                }
            }

            if (!moreItems.isEmpty()) {
                listItems.add(new ListDataHolder(getString(R.string.other_topics)));
                for (FollowModel fm : moreItems) {
                    listItems.add(new ListDataHolder(fm, getString(R.string.other_topics)));
                }
            }

            // Tells the ListView to query getCount and getView again for the new rows.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return listItems.size();
        }

        public ListDataHolder getDataHolder(int pos) {
            return listItems.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Headers are type 0 and topic rows type 1. With getViewTypeCount returning 2, the
            // ListView hands back only a matching layout as convertView, which getView relies on
            // when it skips inflation.
            return getDataHolder(position).isHeader ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (inflater == null) {
                // Created from the parent's context on first use and cached. It goes through this
                // activity's getSystemService, so it yields the custom-font inflater.
                inflater = LayoutInflater.from(parent.getContext());
            }

            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = inflater.inflate(R.layout.widget_configure_header_view, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.widget_configure_list_item, parent, false);
                }
            }

            if (getItemViewType(position) == 0) {
                final TextView title = (TextView) convertView.findViewById(R.id.module_header_title);
                title.setText(getDataHolder(position).heading);
            } else {
                TextView title = (TextView) convertView.findViewById(R.id.text);
                title.setText(getDataHolder(position).followModel.getName());
                // The listener is reattached on every bind, so a recycled row clicks with its
                // current position rather than the one it was first created for. Header rows get
                // no listener and so cannot be chosen.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSelection(position, v);
                    }
                });
            }

            return convertView;
        }

        /**
         * @param position The row position of the widget configure list that has been selected
         * @param view     The view that was clicked on
         */
        void saveSelection(int position, View view) {
            Context context = WidgetConfigureActivity.this;

            // When the button is clicked, store the selected topic locally
            SharedPreferences prefs = SharedPreferencesManager.getWidgetSharedPreferences(context);

            boolean newWidget;
            // The key is the widget id as a decimal string; for example, id 42 uses key "42". An
            // existing value means this widget was configured before, which picks the reconfigure
            // event below instead of install.
            String followId = prefs.getString(String.valueOf(appWidgetId), null);
            if (followId == null) {
                newWidget = true;
            } else {
                newWidget = false;
            }

            // The topic id goes into the widget preferences and the display name into a separate
            // "widget_shared_name" file under the same key. commit writes synchronously, so both
            // values are stored before the refresh and finish below.
            prefs.edit().putString(String.valueOf(appWidgetId), getDataHolder(position).followModel.getId()).commit();
            getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE).edit().putString(String.valueOf(appWidgetId), getDataHolder(position).followModel.getName()).commit();

            // Make sure we pass back the original appWidgetId
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // A configuration activity must return RESULT_OK with the widget id for the widget
            // host to keep the new widget.
            setResult(RESULT_OK, resultValue);

            // The analytics parameters always carry the topic name and id; widget_style is added
            // below only when a known configuration activity matches.
            HashMap<String, String> params = new HashMap<>();
            params.put("topic_name", getDataHolder(position).followModel.getName());
            params.put("topic_id", getDataHolder(position).followModel.getId());

            //kick the alarm
            WidgetAlarmUtils.scheduleWidgetAlarm(context);

            //update widget
            // The full class name: the short form starts with "." for aliases inside the package.
            String widgetShortClassName = getIntent().getComponent().getClassName();

            // Which configuration activity launched this decides which widget type is refreshed;
            // if no name matches, nothing is refreshed and no widget_style is sent.
            if ("bbc.mobile.news.v3.app.HeadlineWidgetConfigurationActivity".equals(widgetShortClassName)) {
                HeadlineViewWidgetProvider.refreshWidget(WidgetConfigureActivity.this, appWidgetId);
                params.put("widget_style", "headline");
            } else if ("bbc.mobile.news.v3.app.GridWidgetConfigurationActivity".equals(widgetShortClassName)) {
                GridViewWidgetProvider.refreshWidget(WidgetConfigureActivity.this, appWidgetId);
                params.put("widget_style", "list");
            } else if ("bbc.mobile.news.v3.app.StackWidgetConfigurationActivity".equals(widgetShortClassName)) {
                StackViewWidgetProvider.refreshWidget(WidgetConfigureActivity.this, appWidgetId);
                params.put("widget_style", "stack");
            }

            // install versus reconfigure depends on whether a topic was already stored for this
            // widget id before this selection overwrote it.
            if (newWidget) {
                CommonManager.get().getAnalyticsManager().sendAction("install", "widget", params);
            } else {
                CommonManager.get().getAnalyticsManager().sendAction("reconfigure", "widget", params);
            }

            if (getDataHolder(position).parentSection != null) {
                // parentSection is the localized heading of the row's section, so the value
                // reported depends on the device language.
                CommonManager.get().getAnalyticsManager().sendWidgetSetTopicAction(getDataHolder(position).parentSection);
            }

            // The result was set above, so finishing now returns RESULT_OK and the widget id to
            // the host.
            finish();
        }

        /**
         * Header rows set only heading, and topic rows set followModel and parentSection. getView
         * and saveSelection read the fields that match isHeader, so followModel is null on a
         * header row.
         */
        private class ListDataHolder {
            public final boolean isHeader;
            public final String heading;
            public final FollowModel followModel;
            public final String parentSection;

            public ListDataHolder(String heading) {
                this.isHeader = true;
                this.heading = heading;
                this.followModel = null;
                this.parentSection = null;
            }

            public ListDataHolder(FollowModel followModel, String parentSection) {
                this.isHeader = false;
                this.heading = null;
                this.followModel = followModel;
                this.parentSection = parentSection;
            }
        }
    }
}
