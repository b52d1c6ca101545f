/*
 * List item for a show-more toggle that keeps its own expanded flag and reports each change to the
 * callback given at construction. Type and fingerprint both combine the class name with the id, so
 * toggles with different ids are different items and view types.
 */
package bbc.mobile.news.v3.ui.adapters.chrome;

import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

public class Expand implements Diffable {

    private final String itemId;
    /**
     * Defaults to false until setExpanded is called.
     */
    private boolean isExpanded;
    private final Callback callback;

    public Expand(String id, Callback callback) {
        itemId = id;
        this.callback = callback;
    }

    boolean isExpanded() {
        return isExpanded;
    }

    void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
        this.callback.onExpandedChanged(expanded);
    }

    @Override
    public String getItemType() {
        return Expand.class.getName() + itemId;
    }

    @Override
    public String getFingerprint() {
        return Expand.class.getName() + itemId;
    }

    public interface Callback {
        void onExpandedChanged(boolean isExpanded);
    }

}
