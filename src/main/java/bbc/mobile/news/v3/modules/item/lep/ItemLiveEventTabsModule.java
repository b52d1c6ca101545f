/*
 * Provides a live-event page module whose adapter shows a single row holding two tabs, and flips
 * between the two ListViews held in a ViewFlipper when a tab is tapped. The adapter reads the
 * enclosing module's keyPoints flag to pick the row layout and which tab gets a click listener. On
 * a switch it copies the first visible position and pixel offset from the list being left to the
 * one being shown. It hides the tabs container until that position is applied just before the next
 * draw.
 */
package bbc.mobile.news.v3.modules.item.lep;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.modules.BaseModule;

public class ItemLiveEventTabsModule extends BaseModule {
    private ViewFlipper viewFlipper;
    private View tabsContainer;
    /**
     * Chooses both the tab row layout and which of the two tabs gets a click listener in getView.
     */
    private boolean keyPoints;

    protected ItemLiveEventTabsModule() {
        super(null, null);
    }

    class LiveEventTabsModule extends BaseAdapter implements BBCBaseAdapter {
        private LayoutInflater inflater;
        /**
         * One view type id, 0; getItemViewType always returns it, so every row is recycled as the
         * same type.
         */
        private Integer[] viewTypes = {0};

        /**
         * Must be assigned before getView or a tab click runs, since both read keyPoints,
         * viewFlipper and tabsContainer through it.
         */
        ItemLiveEventTabsModule module;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public int getCount() {
            return 1;
        }

        public String getItemAt(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The adapter has one row, so a fixed id from a constant string's hash stays the same
            // on every call, matching hasStableIds.
            return "TABS".hashCode();
        }

        @Override
        public boolean isEnabled(int position) {
            // The row itself is not selectable; taps are handled only by the listener set on one
            // tab's TextView.
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            // A recycled convertView is reused as is, keeping whichever layout it was inflated
            // with.
            if (convertView == null) {
                if (module.keyPoints) {
                    convertView = inflater.inflate(R.layout.item_live_event_tabs_kp, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.item_live_event_tabs, parent, false);
                }
            }
            TextView tabLive = (TextView)convertView.findViewById(R.id.tab1);
            TextView tabKeyPoints = (TextView)convertView.findViewById(R.id.tab2);

            // Only one tab gets a listener: tab1 when keyPoints is set, tab2 otherwise, and both
            // lead to switchTab.
            if (module.keyPoints) {
                tabLive.setOnClickListener(v -> onLiveTabClick(v));
            } else {
                tabKeyPoints.setOnClickListener(v -> onKeyPointsTabClick(v));
            }

            return convertView;
        }

        void onLiveTabClick(View v) {
            switchTab();
        }

        void onKeyPointsTabClick(View v) {
            switchTab();
        }

        private void switchTab() {
            final ListView prev = (ListView) module.viewFlipper.getCurrentView();

            // Read before showNext so that pos and the top child describe the list being left, not
            // the one being shown.
            final int pos = prev.getFirstVisiblePosition();
            final View view = prev.getChildAt(0);

            module.viewFlipper.showNext();

            final ListView curr = (ListView) module.viewFlipper.getCurrentView();

            // Hide the tabs container while the scroll position is switched
            module.tabsContainer.setVisibility(View.GONE);

            // Before the next draw, restore the scroll position and show the tabs container again
            curr.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removes itself first so the position is restored only on this one draw.
                    curr.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Subtracting padding keeps the pixel offset: a top child at -40 with padding
                    // 8 gives y = -48, placing the item back at -40 when both lists share that
                    // padding.
                    curr.setSelectionFromTop(pos, view.getTop() - curr.getPaddingTop());

                    View view = prev.getChildAt(0);
                    // Reapplies the hidden list's own current top child offset at pos, pinning it
                    // to the same first item.
                    prev.setSelectionFromTop(pos, view.getTop() - prev.getPaddingTop());

                    module.tabsContainer.setVisibility(View.VISIBLE);

                    // Returning false cancels this draw pass so the list is next drawn already at
                    // the restored position.
                    return false;
                }
            });
        }

        @Override
        public Integer[] getViewTypeIds() {
            return viewTypes;
        }

        @Override
        public int getItemViewType(int position) {
            return viewTypes[0];
        }
    }

}
