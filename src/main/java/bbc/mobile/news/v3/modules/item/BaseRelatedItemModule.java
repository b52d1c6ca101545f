/*
 * Shows a fixed array of content items as a list, with the module title as a header added by
 * SimpleHeaderFooterAdapter. Subclasses supply the row layout resource and the view type values,
 * and may rename the click action. Each row is an ItemLayout bound to one item. Tapping a row
 * sends a click event and a referring action to analytics, then passes the item to the ItemActions
 * taken from the shared ActionCollection.
 */
package bbc.mobile.news.v3.modules.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.SimpleHeaderFooterAdapter;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.modules.BaseModule;
import bbc.mobile.news.v3.view.ItemLayout;

public abstract class BaseRelatedItemModule extends BaseModule {

    /**
     * May be null, in which case the list is empty.
     */
    private final ItemContent[] items;
    private Context context;

    public BaseRelatedItemModule(ActionCollection actions, String title, ItemContent[] items, Context context) {
        super(actions, title);
        this.items = items;
        this.context = context;
    }

    /**
     * Builds a new inner adapter and header wrapper on every call.
     */
    public BBCBaseAdapter getAdapter() {
        BBCBaseAdapter adapter = new NormalArticleAdapter();
        return new SimpleHeaderFooterAdapter(adapter, context).setHeaderTitle(getTitle());
    }

    private class NormalArticleAdapter extends BaseAdapter implements BBCBaseAdapter {

        @Override
        public Object getItem(int i) {
            return getContentAt(i);
        }

        @Override
        public int getCount() {
            return items != null ? items.length : 0;
        }

        public ItemContent getContentAt(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int i) {
            // Row ids come from the item's hashCode and are reported as stable, so the list treats
            // rows with equal hashes as the same row.
            return items[i].hashCode();
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Only ItemLayout views are recycled. A fresh one is given its layout resource and
            // actions once, while a recycled one is only rebound to the new item.
            if (view == null || !(view instanceof ItemLayout)) {
                ItemLayout item = new ItemLayout(parent.getContext());
                item.bindViewData(getContentAt(position), null);
                item.setLayoutResId(getLayoutResId());
                item.setActions((ItemActions) actions.get(ItemActions.class));
                view = item;
            } else {
                ((ItemLayout)view).bindViewData(getContentAt(position), null);
            }

            // The listener is replaced on every bind so the captured position always matches the
            // item now shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(position, v);
                }
            });

            return view;
        }

        /**
         * Analytics is sent before the action runs, and the item is passed with no collection
         * context.
         */
        void onItemClicked(int position, View v) {
            CommonManager.get().getAnalyticsManager().sendClickAction(getClickAction(), Echo.AnalyticsEventsHelper.emptyLabelMap());
            CommonManager.get().getAnalyticsManager().setReferringAction("from-related-story-link");
            ((ItemActions) actions.get(ItemActions.class)).performAction(getContentAt(position), (ItemCollection) null, v);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public int getViewTypeCount() {
            // One view type is declared, and every row reports the subclass's single getViewType
            // value.
            return 1;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return getViewTypes();
        }

        @Override
        public int getItemViewType(int i) {
            return getViewType();
        }
    }

    protected abstract int getLayoutResId();
    protected abstract Integer[] getViewTypes();
    protected abstract int getViewType();

    /**
     * Subclasses may override this to send a different analytics action name.
     */
    protected String getClickAction() {
        return "related-story-link";
    }
}
