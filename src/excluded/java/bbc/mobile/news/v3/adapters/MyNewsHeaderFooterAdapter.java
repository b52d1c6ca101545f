/*
 * Adds a clickable header row to the list adapter it extends. When a header title is set, position
 * 0 gets its own view type, and its view is inflated from a clickable layout and titled. A tap on
 * it logs analytics and asks the item actions to show the section whose id was passed in at
 * construction. Without a title, view-type lookup and header building fall back to the parent
 * adapter.
 */
package bbc.mobile.news.v3.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.Utils;

class MyNewsHeaderFooterAdapter extends SimpleHeaderFooterAdapter {

    /**
     * The single extra view type used for the clickable header. getViewTypes adds it to the
     * parent's types.
     */
    private static final Integer[] headerFooterTypes = new Integer[] {
            8,
    };
    private ItemActions itemActions;
    private String sectionId;

    @Override
    public Integer[] getViewTypes() {
        Integer[] parentIds = super.getViewTypes();
        return Utils.concatenate(parentIds, headerFooterTypes);
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 can be the clickable header, and only while a title is set, so a null title
        // keeps every row on the parent's types.
        if (position == 0 && !(headerTitle == null)) {
            return headerFooterTypes[0];
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public View getHeaderView(View convertView, ViewGroup parent) {
        if (convertView == null && headerTitle != null) {
            convertView = inflater.inflate(R.layout.module_header_view_clickable, parent, false);
        }

        // This also covers a recycled view. Its title is reset and its listener set again on each
        // bind.
        if (convertView != null && headerTitle != null) {
            TextView titleView = (TextView) convertView.findViewById(R.id.module_header_title);
            // If the layout has no title view, the row is returned without text or a click
            // listener.
            if(null != titleView) {
                titleView.setText(headerTitle);
                convertView.setOnClickListener(this::onShowAllClicked);
            }
        } else {
            // With no title, the parent builds the header, including when convertView was null.
            convertView = super.getHeaderView(convertView, parent);
        }

        return convertView;
    }

    protected MyNewsHeaderFooterAdapter(ItemActions itemActions, String sectionId) {
        super(null);
        this.itemActions = itemActions;
        this.sectionId = sectionId;
    }

    /**
     * The referring action is set before the click event is sent, and only then does navigation to
     * the section happen.
     */
    void onShowAllClicked(View v) {
        CommonManager.get().getAnalyticsManager().setReferringAction("from-section-header");
        CommonManager.get().getAnalyticsManager().sendClickAction("show-all", Echo.AnalyticsEventsHelper.emptyLabelMap());
        itemActions.showSection(sectionId);
    }
}
