/*
 * Outlines, for debugging, the space that item decorations add around each visible RecyclerView
 * child. For every child it takes four edge values from the layout manager and the child's own
 * bounds, each shifted by the child's translation. It then strokes the outer rectangle in red and
 * fills the strip between it and the child on each side with that side's colour.
 */
package bbc.mobile.news.v3.ui.adapters.common.inset;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DebugItemDecoration extends RecyclerView.ItemDecoration {
    private int leftColor;
    private int topColor;
    private int rightColor;
    private int bottomColor;

    private Paint paint = new Paint();
    private int viewLeft;
    private int viewTop;
    private int viewRight;
    private int viewBottom;
    private int decoratedLeft;
    private int decoratedTop;
    private int decoratedRight;
    private int decoratedBottom;

    /**
     * Runs once per draw pass. It reuses one Paint and the shared edge fields for every child, so
     * each iteration overwrites the previous child's values.
     */
    @Override
    public void b(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);

            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            // Translation is added so the outline follows a child that is being animated.
            decoratedLeft = lm.h(child) + (int) child.getTranslationX();
            decoratedTop = lm.i(child) + (int) child.getTranslationY();
            decoratedRight = lm.j(child) + (int) child.getTranslationX();
            decoratedBottom = lm.k(child) + (int) child.getTranslationY();

            // The casts truncate toward zero: a left of 100 with a translation of 12.7 gives 112.
            viewLeft = child.getLeft() + (int) child.getTranslationX();
            viewTop = child.getTop() + (int) child.getTranslationY();
            viewRight = child.getRight() + (int) child.getTranslationX();
            viewBottom = child.getBottom() + (int) child.getTranslationY();

            // Stroke and colour are set again for each child because the fills below change both.
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            canvas.drawRect(decoratedLeft, decoratedTop, decoratedRight, decoratedBottom, paint);

            paint.setStyle(Paint.Style.FILL);

            // Each fill spans from an outer edge to the child's edge on that side. A side the
            // child fully covers gives a zero-size rectangle.
            paint.setColor(leftColor);
            canvas.drawRect(decoratedLeft, decoratedTop, viewLeft, decoratedBottom, paint);

            paint.setColor(topColor);
            canvas.drawRect(decoratedLeft, decoratedTop, decoratedRight, viewTop, paint);

            paint.setColor(rightColor);
            canvas.drawRect(viewRight, decoratedTop, decoratedRight, decoratedBottom, paint);

            paint.setColor(bottomColor);
            canvas.drawRect(decoratedLeft, viewBottom, decoratedRight, decoratedBottom, paint);
        }
    }
}
