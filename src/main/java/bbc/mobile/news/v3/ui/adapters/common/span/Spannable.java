/*
 * Lets a list item choose its span width in the grid.
 */
package bbc.mobile.news.v3.ui.adapters.common.span;

public interface Spannable {
    SpanSize getSpanSize();
}
