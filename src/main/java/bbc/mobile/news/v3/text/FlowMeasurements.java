/*
 * Holds the layout inputs for flowing article text: outer paddings, inner image margins, available
 * width, maximum height, font size and a half-width flag. The constructor sets every value once,
 * and afterwards they are only read through getters. MeasureManager.Builder fills it with the
 * display or given width and the theme paddings, uses one vertical margin for both top and bottom,
 * and passes -1 as maxHeight.
 */
package bbc.mobile.news.v3.text;

public class FlowMeasurements {
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int innerPaddingLeft;
    private int innerPaddingRight;

    private float maxHeight;
    private float width;

    private float fontSize;
    private boolean halfWidth;

    /**
     * The six int arguments are easy to swap: the order is outer left, right, top, bottom, then
     * inner left and right.
     */
    public FlowMeasurements(float maxHeight, float width, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, int innerPaddingLeft, int innerPaddingRight, float fontSize, boolean halfWidth) {
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;

        this.innerPaddingLeft = innerPaddingLeft;
        this.innerPaddingRight = innerPaddingRight;

        this.maxHeight = maxHeight;
        this.width = width;
        this.fontSize = fontSize;

        this.halfWidth = halfWidth;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public float getWidth() {
        return width;
    }


    public float getFontSize() {
        return fontSize;
    }

    public int getInnerPaddingLeft() {
        return innerPaddingLeft;
    }

    public int getInnerPaddingRight() {
        return innerPaddingRight;
    }

    public boolean isHalfWidth() {
        return halfWidth;
    }
}
