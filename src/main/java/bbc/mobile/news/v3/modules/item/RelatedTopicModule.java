/*
 * Lists related topic collections under a header with the module title, one tappable row per
 * topic. LinkAdapter reads the topics list held by the module and is wrapped once in a
 * SimpleHeaderFooterAdapter, which createAdapter hands back. A tap sends analytics and then opens
 * the collection through the ItemActions found in the module's actions.
 */
package bbc.mobile.news.v3.modules.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.SimpleHeaderFooterAdapter;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.modules.BaseModule;

import java.util.List;

public class RelatedTopicModule extends BaseModule {
    private final SimpleHeaderFooterAdapter adapter;
    /**
     * Kept by reference, so getCount and getView read the list as it stands at call time.
     */
    private final List<ItemCollection> topics;

    public RelatedTopicModule(ActionCollection retailActionProvider, String moduleTitle, List<ItemCollection> topics, Context themedInflateContext) {
        super(retailActionProvider, moduleTitle);
        this.topics = topics;
        LinkAdapter mAdapter = new LinkAdapter();
        // Built once, so every createAdapter call returns this same wrapped instance.
        this.adapter = new SimpleHeaderFooterAdapter(mAdapter, themedInflateContext).setHeaderTitle(getTitle());
    }

    public BBCBaseAdapter createAdapter() {
        return adapter;
    }

    class LinkAdapter extends BaseAdapter implements BBCBaseAdapter {

        private LayoutInflater inflater;
        private final Integer[] viewTypes = new Integer[]{6};

        private LinkAdapter() {}

        @Override
        public Object getItem(int position) {
            return getCollection(position);
        }

        @Override
        public int getCount() {
            return RelatedTopicModule.this.topics.size();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        public ItemCollection getCollection(int position) {
            return RelatedTopicModule.this.topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id; with hasStableIds true, ids stay stable only while
            // the list order does not change.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (inflater == null) {
                // The inflater comes from the first parent's context and is then reused.
                inflater = LayoutInflater.from(parent.getContext());
            }
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.collection_link_item_itemview, parent, false);
            }
            TextView topicName = (TextView) convertView.findViewById(R.id.item_layout_name);
            topicName.setText(getCollection(position).getName());
            // The spoken label is the button string, a space, then the name; for a topic named
            // "Politics" that is the button text followed by " Politics".
            topicName.setContentDescription( parent.getContext().getString(R.string.button) + " " + getCollection(position).getName());
            // A new listener is set on every bind, so a recycled row opens the topic at its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(position, v);
                }
            });
            return convertView;
        }

        void openLink(int position, View v) {
            // The click event and referring action are recorded before the collection opens.
            CommonManager.get().getAnalyticsManager().sendClickAction("related-topic-link",
                    Echo.AnalyticsEventsHelper.emptyLabelMap());
            CommonManager.get().getAnalyticsManager().setReferringAction("from-related-topic-link");
            RelatedTopicModule.this.actions.get(ItemActions.class)
                    .openCollection(getCollection(position));
        }

        @Override
        public Integer[] getViewTypeIds() {
            return viewTypes;
        }
    }

}
