/*
 * Span widths for a 12-span grid row; each constant's count is 12 divided by its number of
 * columns.
 */
package bbc.mobile.news.v3.ui.adapters.common.span;

public enum SpanSize {
    FULL(12), HALF(6), THIRD(4), QUARTER(3);

    private final int spanCount;

    SpanSize(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Maps 2, 3 and 4 columns to their sizes; 1, zero, negative counts and counts above 4 all fall
     * back to FULL.
     */
    public static SpanSize forColumnCount(int columns) {
        SpanSize spanSize;
        switch (columns) {
            case 2:
                spanSize = HALF;
                break;
            case 3:
                spanSize = THIRD;
                break;
            case 4:
                spanSize = QUARTER;
                break;
            case 1:
            default:
                spanSize = FULL;
                break;
        }
        return spanSize;
    }

}
