/*
 * Gives each RecyclerView row the four margins of the Layoutable at the same position in the
 * adapter's layout result, so spacing comes from the layout model rather than from the row views.
 * Rows without an adapter position, past the end of the layoutables, or with a null Layoutable
 * keep whatever offsets outRect already holds.
 */
package bbc.mobile.news.v3.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.layout.LayoutManagerAdapter;

public class LayoutableItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // The cast requires the RecyclerView's adapter to be a LayoutManagerAdapter.
        LayoutManagerAdapter adapter = (LayoutManagerAdapter) parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || position >= adapter.getLayoutResult().getLayoutables().size()) {
            return;
        }

        Layoutable layoutable = adapter.getLayoutResult().getLayoutables().get(position);
        if (layoutable != null) {
            outRect.top = layoutable.getMarginTop();
            outRect.left = layoutable.getMarginLeft();
            outRect.right = layoutable.getMarginRight();
            outRect.bottom = layoutable.getMarginBottom();
        }
    }
}
