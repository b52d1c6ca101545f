/*
 * Adds horizontal and bottom spacing around grid items so that, within a row, the outer edges and
 * each gap between columns each come out to one padding width. Items whose view holder implements
 * Insetable and returns false get no offsets from this class; every other holder is inset.
 */
package bbc.mobile.news.v3.ui.adapters.common.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.Dimension;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class InsetItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Padding in pixels; the resource constructor reads it through getDimension, which converts
     * the dimension to pixels.
     */
    private final float padding;

    public InsetItemDecoration(@Dimension float padding) {
        this.padding = padding;
    }

    public InsetItemDecoration(Context context, @DimenRes int paddingId) {
        this(context.getResources()
                .getDimension(paddingId));
    }

    private boolean shouldInset(View view, RecyclerView recyclerView) {
        final RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        return (viewHolder instanceof Insetable) ? ((Insetable) viewHolder).isInset() : true;
    }

    @Override
    public void getItemOffsets(final Rect outRect,
                               View view,
                               final RecyclerView parent,
                               RecyclerView.State state) {
        if (shouldInset(view, parent)) {
            // Both casts require the RecyclerView to use a GridLayoutManager; any other layout
            // manager throws ClassCastException here.
            final GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

            final float spanSize = layoutParams.getSpanSize();
            final float spanCount = layoutManager.getSpanCount();

            // spanPercent is the number of items per row and spanPosition is the item's column.
            // With 12 spans and a span size of 6, spanPercent is 2: index 0 gets left padding and
            // right padding/2, index 6 gets left padding/2 and right padding, so the middle gap
            // totals one padding.
            final float spanPercent = spanCount / spanSize;
            final float spanPosition = layoutParams.getSpanIndex() / spanSize;

            // split the padding so the outer edges and the gaps between columns all get the full padding
            float left = padding * ((spanPercent - spanPosition) / spanPercent);
            float right = padding * ((1.0f + spanPosition) / spanPercent);
            //they should all have the same bottom padding
            float bottom = padding;

            // Casting to int drops fractions, so a padding of 15 split in halves gives 7 on each
            // side of the gap. The top offset is not set.
            outRect.left = (int) left;
            outRect.right = (int) right;
            outRect.bottom = (int) bottom;
        }
    }
}
