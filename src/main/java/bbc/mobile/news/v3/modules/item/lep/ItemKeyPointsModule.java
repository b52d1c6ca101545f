/*
 * Lists a live event's key points under a fixed "key points" header row, with each point shown as
 * text behind a colored bullet. The inner adapter reads the key points list from the live event on
 * every call. Position 0 is the header and position n is key point n-1, so getItem, getItemId and
 * getView all shift by one.
 */
package bbc.mobile.news.v3.modules.item.lep;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.modules.BaseModule;
import bbc.mobile.news.v3.text.presentation.SpanFactory;

public class ItemKeyPointsModule extends BaseModule {

    private ItemLiveEvent liveEvent;

    public ItemKeyPointsModule(ActionCollection actionCollection, String moduleTitle, ItemLiveEvent liveEvent) {
        super(actionCollection, moduleTitle);
        this.liveEvent = liveEvent;
    }

    public BBCBaseAdapter createAdapter() {
        return new KeyPointsModule();
    }

    private class KeyPointsModule extends BaseAdapter implements BBCBaseAdapter {

        private LayoutInflater inflater;
        /**
         * 23 is the header's view type and 17 is the key point's; getItemViewType returns them by
         * position.
         */
        private final Integer[] viewTypes = new Integer[]{17, 23};

        @Override
        public Object getItem(int i) {
            // The header row has no data item.
            return i == 0 ? null : getKeyPoint(i);
        }

        @Override
        public int getCount() {
            // A null list yields no rows at all, not even the header; an empty list yields the
            // header alone.
            return ItemKeyPointsModule.this.liveEvent.getKeyPoints() != null ? ItemKeyPointsModule.this.liveEvent.getKeyPoints().size() + 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // No row is clickable.
            return false;
        }

        public String getKeyPoint(int position) {
            return ItemKeyPointsModule.this.liveEvent.getKeyPoints().get(position - 1);
        }

        @Override
        public long getItemId(int i) {
            // A key point's id is its text hash, so two key points with the same text get the same
            // id.
            return i == 0 ? "Header".hashCode() : getKeyPoint(i).hashCode();
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (inflater == null) {
                inflater = LayoutInflater.from(viewGroup.getContext());
            }

            if (i == 0) {
                if (view == null) {
                    view = inflater.inflate(R.layout.item_header_lep_inverse, viewGroup, false);
                }
                ((TextView) view.findViewById(R.id.module_header_title)).setText(R.string.label_key_points);

            } else {

                if (view == null) {
                    view = inflater.inflate(R.layout.item_key_point, viewGroup, false);
                }
                final TextView keyPoint = (TextView) view.findViewById(R.id.key_point);
                final SpannableStringBuilder builder = new SpannableStringBuilder();
                final String keyPointText = getKeyPoint(i);
                final Object bulletSpan = SpanFactory.createColoredBulletSpan(viewGroup.getContext());
                // The bullet span covers the whole text and is exclusive-inclusive, so text added
                // at its end would extend the span.
                builder.append(keyPointText).setSpan(bulletSpan, 0, keyPointText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                keyPoint.setText(builder);

                // Only the last row gets extra bottom padding; for example, with three points
                // getCount is 4, so row 3 gets the double margin.
                if (i == getCount() - 1) {
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getResources().getDimensionPixelSize(R.dimen.double_standard_vertical_margin));
                } else {
                    // Padding is reset to 0 because rows are recycled, and a view that was the
                    // last row would otherwise keep the large padding.
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
                }
            }

            return view;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return this.viewTypes;
        }

        @Override
        public int getItemViewType(int i) {
            // Header rows return 23; all other rows return viewTypes[0], which is 17.
            return i == 0 ? 23 : viewTypes[0];
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
