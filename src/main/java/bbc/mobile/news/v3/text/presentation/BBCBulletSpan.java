/*
 * Converts the bullet radius and gap from dp to pixels once, at construction, using the display
 * density. It reports their sum as the leading margin of every line, first or not. In
 * drawLeadingMargin it paints a filled circle in that margin only on the span's first line. The
 * Paint passed in is shared with the layout's text drawing, so its style and colour are restored
 * after the dot is drawn.
 */
package bbc.mobile.news.v3.text.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * Indents its paragraph by the width of a bullet and the gap after it. With a bullet, a dot is
 * drawn in that margin on the line where the span starts, in the text colour unless a colour is
 * given.
 */
public class BBCBulletSpan implements LeadingMarginSpan {

    private static final float BULLET_RADIUS_DP = 3f;
    private static final float GAP_WIDTH_DP = 8f;

    private final boolean mDrawBullet;
    /**
     * Separates "no colour given" from an explicit colour of 0, which is itself a valid
     * (transparent) colour.
     */
    private final boolean mHasColor;
    private final int mColor;
    private final float mBulletRadius;
    private final int mGapWidth;

    public BBCBulletSpan(Context context, boolean drawBullet) {
        this(context, drawBullet, 0, false);
    }

    public BBCBulletSpan(Context context, boolean drawBullet, int color) {
        this(context, drawBullet, color, true);
    }

    private BBCBulletSpan(Context context, boolean drawBullet, int color, boolean hasColor) {
        float density = context.getResources().getDisplayMetrics().density;
        mDrawBullet = drawBullet;
        mColor = color;
        mHasColor = hasColor;
        mBulletRadius = BULLET_RADIUS_DP * density;
        // The gap is rounded because the margin is an int, while the radius stays a float for
        // drawCircle.
        mGapWidth = Math.round(GAP_WIDTH_DP * density);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Example at density 1.5: the radius is 4.5 px, the diameter is cast down to 9, and the
        // gap is round(12) = 12, giving a margin of 21 px.
        return (int) (2 * mBulletRadius) + mGapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Later lines of the span have a start past the span start, so they are indented but get
        // no dot. Text that is not Spanned cannot report the span start, so it is skipped.
        if (!mDrawBullet || !(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        Paint.Style oldStyle = p.getStyle();
        int oldColor = p.getColor();
        if (mHasColor) {
            p.setColor(mColor);
        }
        p.setStyle(Paint.Style.FILL);
        // The centre is one radius from x in the paragraph direction (dir is -1 for
        // right-to-left), vertically midway between the line's top and bottom.
        c.drawCircle(x + dir * mBulletRadius, (top + bottom) / 2.0f, mBulletRadius, p);
        p.setStyle(oldStyle);
        p.setColor(oldColor);
    }
}
