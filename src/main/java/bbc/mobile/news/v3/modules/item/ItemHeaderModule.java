/*
 * Renders a story's headline block as a single disabled row that can be inserted into the body
 * module. getAdapter lazily creates one adapter holding the item. Its getView builds or rebinds an
 * ItemLayout, hides parts for live media and for a missing contributor, and scales the headline by
 * the saved font size. reset clears the cached scale, so the next getView reads it again from
 * preferences.
 */
package bbc.mobile.news.v3.modules.item;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.SingleViewAdapter;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.modules.BaseModule;
import bbc.mobile.news.v3.view.ItemLayout;

/**
 * This module is just to render the header of the item to inserted into the {@link ItemBodyModule}
 *
 *
 */
public class ItemHeaderModule extends BaseModule {
    private final ItemContent item;
    private ItemHeaderAdapter headerAdapter;
    /**
     * Layout applied to each newly created ItemLayout, read through the overridable
     * getLayoutResId.
     */
    private int layoutResId = R.layout.item_headline_and_timestamp;
    private Context context;

    /**
     * Creates a new instance of this class
     *
     * @param actions      The actions which relate to this model.
     * @param item The model
     */
    public ItemHeaderModule(ActionCollection actions, ItemContent item, Context context) {
        // The module title is fixed here rather than taken from the caller.
        super(actions, "LargeArticleModule");
        this.item = item;
        this.context = context;
    }



    public BBCBaseAdapter getAdapter() {
        if (headerAdapter == null) {
            this.headerAdapter = new ItemHeaderAdapter(this.item);
        }
        return headerAdapter;
    }

    /**
     * Does nothing until getAdapter has created the adapter.
     */
    public void reset() {
        if (headerAdapter != null) {
            headerAdapter.setTextScale(null);
            headerAdapter.notifyDataSetChanged();
        }
    }

    protected int getLayoutResId() {
        return layoutResId;
    }

    private class ItemHeaderAdapter extends SingleViewAdapter {
        /**
         * The single view type id, matching the constant that getItemViewType returns.
         */
        private final Integer[] viewTypes = new Integer[]{12};

        /**
         * Null means not yet read; getView fills it from preferences on first use, and reset sets
         * it back to null.
         */
        private Float textScale = null;

        public ItemHeaderAdapter(ItemContent item) {
            super(item);
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        public synchronized void setTextScale(Float textScale) {
            this.textScale = textScale;
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized View getView(int position, View convertView, ViewGroup parent) {

            if (textScale == null) {
                textScale = SharedPreferencesManager.getFontSize();
            }

            // New views get their actions and layout id once; a recycled view is cast to
            // ItemLayout and only rebound with the item.
            if (convertView == null) {
                ItemLayout il = new ItemLayout(ItemHeaderModule.this.context);
                il.setActions((ItemActions) ItemHeaderModule.this.actions.get(ItemActions.class));
                il.bindViewData(getItem(position), null);
                il.setLayoutResId(ItemHeaderModule.this.getLayoutResId());
                convertView = il;

            } else {
                ((ItemLayout)convertView).bindViewData(getItem(position), null);
            }

            TextView headline_TV = convertView.findViewById(R.id.item_layout_name);
            View topic = convertView.findViewById(R.id.item_layout_home_section);
            ItemMedia media = ItemHeaderModule.this.item.getFirstPrimaryMedia();
            View timestamp = convertView.findViewById(R.id.item_layout_last_updated);
            View pipe = convertView.findViewById(R.id.pipe);

            // For live media, the timestamp, separator and topic are hidden, and on tablets or
            // non-portrait screens the headline's top padding is cleared.
            if(null != media) {
                if(media.isLive()) {
                    if(null != timestamp)
                        timestamp.setVisibility(View.GONE);
                    if(null != pipe)
                        pipe.setVisibility(View.GONE);
                    if(null != topic)
                        topic.setVisibility(View.GONE);
                    if(null != headline_TV
                            && (convertView.getResources().getBoolean(R.bool.is_tablet)
                            || convertView.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)) {
                        headline_TV.setPadding(headline_TV.getPaddingLeft(),
                                0, headline_TV.getPaddingRight(), headline_TV.getPaddingBottom());
                    }
                }
            }

            if (ItemHeaderModule.this.item.getContributor() == null) {
                View contributor = convertView.findViewById(R.id.byline_container);
                if (contributor != null) {
                    contributor.setVisibility(View.GONE);
                }
            }

            if (headline_TV != null) {
                // Existing spans are cleared first, so repeated binds do not stack scales; a scale
                // of 1.2 draws the whole headline at 120 percent.
                SpannableStringBuilder ssb = new SpannableStringBuilder(headline_TV.getText());
                ssb.clearSpans();
                ssb.setSpan(new RelativeSizeSpan(textScale), 0, ssb.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                headline_TV.setText(ssb);
            }
            convertView.setFocusableInTouchMode(true);
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            return 12;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return viewTypes;
        }

        @Override
        public long getItemId(int position) {
            // The id is the hash of the item's name, so a null name throws.
            return ((ItemContent) getItem(position)).getName().hashCode();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
