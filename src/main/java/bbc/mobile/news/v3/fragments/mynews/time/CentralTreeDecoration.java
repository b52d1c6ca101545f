/*
 * Draws a tree-shaped divider for a two-column staggered grid: a vertical trunk down the centre of
 * the list, with a horizontal branch from the middle of each item to that trunk. getItemOffsets
 * spaces the items so the branches have room, and it pushes position 2 down by an extra offset so
 * the columns start staggered. onDraw walks the attached children to place the branches and to
 * find where the trunk starts and ends. The adapter must be a MyNewsByTimeAdapter, because onDraw
 * casts it to ask whether there is content.
 */
package bbc.mobile.news.v3.fragments.mynews.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsByTimeAdapter;

/**
 * Add the central tree divider for the stager grid layout
 */
class CentralTreeDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalMargin;
    private final int verticalMargin;
    /**
     * Extra top gap added only at adapter position 2, on top of the vertical margin.
     */
    private final int treeOffset;
    /**
     * One paint is used for both the branches and the trunk; the constructor sets its colour and
     * stroke width from resources.
     */
    private final Paint dividerPaint = new Paint();

    public CentralTreeDecoration(Context context) {
        this.horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.double_standard_horizontal_margin);
        this.verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.standard_vertical_margin);
        this.treeOffset = context.getResources().getDimensionPixelSize(R.dimen.myn_offset);

        dividerPaint.setColor(ContextCompat.getColor(context, R.color.mynews_divider));
        dividerPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.divider_height));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The item whose adapter position equals the adapter's last index gets no side or bottom inset.
        // Every other item is inset by the doubled horizontal margin and one vertical margin.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        } else {
            outRect.left = horizontalMargin;
            outRect.right = horizontalMargin;
            outRect.bottom = verticalMargin;
        }

        // Position 1 gets the plain vertical margin and position 2 gets the margin plus
        // treeOffset, so with a 16 px margin and a 40 px offset position 2 starts 56 px down.
        // Position 0 and all later items get no top inset.
        if (parent.getChildAdapterPosition(view) == 1) {
            outRect.top = verticalMargin;
        } else if (parent.getChildAdapterPosition(view) == 2) {
            outRect.top = verticalMargin + treeOffset;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Draws nothing without an adapter or when the adapter reports no content.
        if (parent.getAdapter() == null || ((MyNewsByTimeAdapter) parent.getAdapter()).hasNoContent()) {
            return;
        }
        int startTreeY = 0;
        int endTreeY = 0;
        // The trunk's x-coordinate; integer halving, so a width of 1081 gives 540.
        int parentCenterX = parent.getMeasuredWidth() / 2;
        int childCount = parent.getAdapter().getItemCount();
        int viewPosition = 0;
        View view;

        // Only attached children are visited, so the trunk spans what is on screen. After the
        // loop, viewPosition holds the adapter position of the last child visited.
        for (int i = 0; i < parent.getChildCount(); i++) {

            view = parent.getChildAt(i);

            viewPosition = parent.getChildAdapterPosition(view);

            // first line
            if (viewPosition == 0) {
                startTreeY = view.getTop();
            }

            // The last adapter item gets no branch and does not move the trunk's end.
            if (viewPosition != childCount - 1) {

                int centerY = view.getTop() + (view.getBottom() - view.getTop()) / 2;
                // Odd positions (1, 3, 5…) draw from their right edge to the centre. Position 0
                // and the even positions draw from the centre to their left edge, since (0 - 1) %
                // 2 is -1 in Java.
                if ((viewPosition - 1) % 2 == 0) {

                    canvas.drawLine(view.getRight(),
                            centerY,
                            parentCenterX,
                            centerY,
                            dividerPaint);
                } else {
                    canvas.drawLine(parentCenterX,
                            centerY,
                            view.getLeft(),
                            centerY,
                            dividerPaint);

                }

                // The trunk ends at the middle of the last branch drawn, in child order.
                endTreeY = centerY;

            }

        }

        // Extend the tree to the bottom when more content items follow
        if (viewPosition + 1 < childCount) {
            int nextPosition = viewPosition + 1;
            int nextPositionViewType = parent.getAdapter().getItemViewType(nextPosition);
            if (nextPositionViewType == R.id.view_type_my_news_by_time_item_content || nextPositionViewType == R.id.view_type_my_news_by_time_media_item_content) {
                endTreeY = parent.getBottom();
            }
        }

        // Draw the tree in the center
        if (endTreeY != startTreeY) {
            canvas.drawLine(parentCenterX,
                    startTreeY,
                    parentCenterX,
                    endTreeY,
                    dividerPaint);
        }
    }
}
