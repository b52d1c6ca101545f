/*
 * Tells a GridLayoutManager how many columns each position spans by reading the Layoutable at that
 * position from the adapter's layout result. When any link is missing (no adapter, no result, a
 * null or empty list, or a position out of range), it falls back to 12.
 */
package bbc.mobile.news.v3.view;

import android.support.v7.widget.GridLayoutManager;

import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.layout.LayoutManagerAdapter;
import bbc.mobile.news.v3.layout.LayoutResult;

import java.util.List;

public class LayoutableSpanSizeLookUp extends GridLayoutManager.SpanSizeLookup {

    /**
     * Replaceable through setAdapter, so the lookup can follow a new adapter without being
     * recreated.
     */
    private LayoutManagerAdapter adapter;

    public LayoutableSpanSizeLookUp(LayoutManagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter != null) {
            LayoutResult layoutResult = adapter.getLayoutResult();
            if (layoutResult != null) {
                List<Layoutable> layoutables = layoutResult.getLayoutables();
                if (layoutables != null && layoutables.size() > 0) {
                    if (position >= 0 && position < layoutables.size()) {
                        return layoutables.get(position).getSpanSize();
                    }
                }
            }
        }
        // Full width of the grid
        return 12;
    }

    public void setAdapter(LayoutManagerAdapter adapter) {
        this.adapter = adapter;
    }
}
