/*
 * Adds left, right and bottom spacing around grid items so that items in the same row share the
 * padding evenly. A view holder can turn the spacing off by implementing Insetable.
 */
package bbc.mobile.news.v3.ui.adapters.common.inset;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.Dimension;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class InsetItemDecoration extends RecyclerView.ItemDecoration {
    private final float padding;

    public InsetItemDecoration(@Dimension float padding) {
        this.padding = padding;
    }

    /**
     * getDimension converts the resource to pixels as a float.
     */
    public InsetItemDecoration(Context context, @DimenRes int paddingId) {
        this(context.getResources().getDimension(paddingId));
    }

    /**
     * View holders that do not implement Insetable are always inset.
     */
    private boolean shouldInset(final View view, final RecyclerView parent) {
        final RecyclerView.ViewHolder viewHolder = parent.b(view);
        if (viewHolder instanceof Insetable) {
            Insetable insetable = (Insetable) viewHolder;
            return insetable.isInset();
        } else {
            return true;
        }
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // When the holder opts out, outRect is left untouched. The casts below throw
        // ClassCastException unless the layout is a GridLayoutManager.
        if(shouldInset(view, parent)) {
            final GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();

            final float spanSize = layoutParams.b();
            final float totalSpanSize = gridLayoutManager.c();
            // spanCount is how many items of this size fit in a row. spanIndex is the item's
            // column in those units.
            final float spanCount = totalSpanSize / spanSize;
            final float spanIndex = layoutParams.a() / spanSize;

            // With padding 16 and two columns, column 0 gets left 16 and right 8, and column 1
            // gets left 8 and right 16. The gap between them adds up to 16. The int casts drop
            // fractions.
            final float leftPadding = padding * ((spanCount - spanIndex) / spanCount);
            final float rightPadding = padding * ((spanIndex + 1) / spanCount);

            outRect.left = (int) leftPadding;
            outRect.right = (int) rightPadding;
            outRect.bottom = (int) padding;
        }
    }
}
