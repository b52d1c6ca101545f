/*
 * Callback contract for handing a computed LayoutResult to an implementer.
 */
package bbc.mobile.news.v3.layout;

public interface SetLayoutResult {
    void setLayoutResult(LayoutResult layoutResult);
}
