/*
 * Draws, over each visible child of a RecyclerView, a red one-pixel outline of the space the
 * layout manager reserves for that child. It then fills the four strips between that outline and
 * the view's own bounds with the colors passed to the constructor. Both rectangles are shifted by
 * the view's translation, so the overlay follows moved or animated views. Coordinates go into
 * fields that each loop pass overwrites before use.
 */
package bbc.mobile.news.v3.ui.adapters.common.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration used to show the boundary within which items are drawn.
 */
public class DebugItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Fill color for the strip between the decorated left edge and the view's left edge; the next
     * three fields do the same for their own sides.
     */
    private int leftColor;
    private int topColor;
    private int rightColor;
    private int bottomColor;
    /**
     * A single Paint is reused for every rectangle, so its style and color are set again before
     * each draw.
     */
    private Paint paint;
    /**
     * Scratch values for the child being drawn; they mean nothing between calls.
     */
    private int decoratedLeft;
    private int decoratedTop;
    private int decoratedRight;
    private int decoratedBottom;
    private int viewLeft;
    private int viewTop;
    private int viewRight;
    private int viewBottom;

    public DebugItemDecoration(int leftColor, int topColor, int rightColor, int bottomColor) {
        this.paint = new Paint();
        this.leftColor = leftColor;
        this.topColor = topColor;
        this.rightColor = rightColor;
        this.bottomColor = bottomColor;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

            // first, the boundary that we pretend is around the whole thing
            decoratedLeft = layoutManager.getDecoratedLeft(view) + (int) view.getTranslationX();
            decoratedTop = layoutManager.getDecoratedTop(view) + (int) view.getTranslationY();
            decoratedRight = layoutManager.getDecoratedRight(view) + (int) view.getTranslationX();
            decoratedBottom = layoutManager.getDecoratedBottom(view) + (int) view.getTranslationY();

            // second, the boundary around the received view - the bit that's drawn
            viewLeft = view.getLeft() + (int) view.getTranslationX();
            viewTop = view.getTop() + (int) view.getTranslationY();
            viewRight = view.getRight() + (int) view.getTranslationX();
            viewBottom = view.getBottom() + (int) view.getTranslationY();

            // The outline always uses fixed red rather than any constructor color.
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            c.drawRect(decoratedLeft, decoratedTop, decoratedRight, decoratedBottom, paint);

            // Each strip runs from a decorated edge to the matching view edge, so a side with no
            // offset gives a zero-width strip. Top and bottom strips span the full decorated width
            // and overlap the side strips at the corners, where later draws cover earlier ones.
            paint.setStyle(Paint.Style.FILL);

            paint.setColor(leftColor);
            c.drawRect(decoratedLeft, decoratedTop, viewLeft, decoratedBottom, paint);

            paint.setColor(topColor);
            c.drawRect(decoratedLeft, decoratedTop, decoratedRight, viewTop, paint);

            paint.setColor(rightColor);
            c.drawRect(viewRight, decoratedTop, decoratedRight, decoratedBottom, paint);

            paint.setColor(bottomColor);
            c.drawRect(decoratedLeft, viewBottom, decoratedRight, decoratedBottom, paint);
        }
    }
}
