package bbc.mobile.news.v3.common.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.common.analytics.AnalyticsModel;

/**
 * Base class for layoutables, an entity which handles both data and view
 */
public abstract class Layoutable {
    /**
     * Each side is stored on its own and starts at 0. Nothing here checks for negative values or
     * converts units, so values are used exactly as callers pass them.
     */
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    private int marginTop;

    /**
     * Set used margin around layout
     *
     * @param margin size of margin on all sides
     */
    public void setMargin(int margin) {
        // This overwrites any per-side margins that were set earlier.
        setMarginBottom(margin);
        setMarginLeft(margin);
        setMarginRight(margin);
        setMarginTop(margin);
    }

    /**
     * Set specific margins around layout
     *
     * @param top    top margin
     * @param left   left margin
     * @param bottom bottom margin
     * @param right  right margin
     */
    public void setMargins(int top, int left, int bottom, int right) {
        // The parameter order is top, left, bottom, right, not the clockwise top, right, bottom,
        // left. Passing them clockwise silently swaps the bottom and right margins.
        setMarginBottom(bottom);
        setMarginLeft(left);
        setMarginRight(right);
        setMarginTop(top);
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public abstract int getLayoutResId();

    public abstract Object getData();

    public abstract View.OnClickListener getOnClickListener();

    public abstract int getSpanSize();

    public abstract AnalyticsModel getReferringModel();
}
