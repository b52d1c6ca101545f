/*
 * Lets a view holder skip the InsetItemDecoration spacing by returning false.
 */
package bbc.mobile.news.v3.ui.adapters.common.inset;

public interface Insetable {
    boolean isInset();
}
