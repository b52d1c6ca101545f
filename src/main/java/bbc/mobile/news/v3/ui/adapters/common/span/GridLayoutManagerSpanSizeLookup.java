/*
 * Tells a GridLayoutManager how many spans each adapter position takes by reading the item at that
 * position from the adapter's list. Spannable items use their SpanSize count, and any other item
 * takes the FULL count of 12.
 */
package bbc.mobile.news.v3.ui.adapters.common.span;

import android.support.v7.widget.GridLayoutManager;

import com.hannesdorfmann.adapterdelegates3.AbsDelegationAdapter;

import java.util.List;

public class GridLayoutManagerSpanSizeLookup<T extends List<?>> extends GridLayoutManager.SpanSizeLookup {

    private final AbsDelegationAdapter<T> adapter;

    public GridLayoutManagerSpanSizeLookup(AbsDelegationAdapter<T> adapterDelegate) {
        this.adapter = adapterDelegate;
    }

    @Override
    public int getSpanSize(int position) {
        //noinspection unchecked
        final Object item = adapter.getItems()
                .get(position);
        return item instanceof Spannable ? ((Spannable) item).getSpanSize()
                .getSpanCount() : SpanSize.FULL.getSpanCount();
    }
}
