/*
 * Supplies the payload DiffUtilCallback passes on for changed items.
 */
package bbc.mobile.news.v3.ui.adapters.common.diff;

public interface Payloadable<T> {
    T getPayload();
}
