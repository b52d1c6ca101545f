/*
 * Identity and content keys that DiffUtilCallback uses to compare list items.
 */
package bbc.mobile.news.v3.ui.adapters.common.diff;

public interface Diffable {
    String getItemType();

    String getFingerprint();
}
