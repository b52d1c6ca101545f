package bbc.mobile.news.v3.ui.adapters.common.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fills the bounds of every INVISIBLE child (such as an empty card keeping its grid slot) with one
 * colour, so the slot shows as a placeholder instead of a hole.
 */
public class TintInvisibleViewDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public TintInvisibleViewDecoration(@ColorInt int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.INVISIBLE) {
                c.drawRect(child.getLeft() + child.getTranslationX(), child.getTop() + child.getTranslationY(),
                        child.getRight() + child.getTranslationX(), child.getBottom() + child.getTranslationY(), paint);
            }
        }
    }
}
