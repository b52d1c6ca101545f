package bbc.mobile.news.v3.ui.adapters.common.decoration;

/**
 * Lets a view holder opt out of InsetItemDecoration; returning false leaves its offsets untouched.
 */
public interface Insetable {

    /**
     * Should the item decorated with margins.
     */
    boolean isInset();
}
