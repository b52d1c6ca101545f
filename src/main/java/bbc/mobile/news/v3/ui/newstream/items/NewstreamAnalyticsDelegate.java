/*
 * Base for item analytics. It fixes a newstream id, item name, position and total at construction
 * and builds fresh label maps from them on each call. The impression and click getters are final;
 * subclasses add keys only through the optional decorate hook or the required addClickLabels.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;

import java.util.HashMap;

public abstract class NewstreamAnalyticsDelegate implements NewstreamItemAnalytics {

    private final int position;
    private final int total;
    private final String itemName;
    private final String newstreamId;

    protected NewstreamAnalyticsDelegate(NewstreamMeta mNewstreamMeta, int currentPosition, int total, String itemName) {
        this.position = currentPosition;
        this.total = total;
        this.itemName = itemName;
        this.newstreamId = mNewstreamMeta.getNewstreamId();
    }

    /**
     * Takes a zero-based index from ItemState and stores it one-based. For example, index 0 with
     * total 10 gives labels "1" and "10".
     */
    protected NewstreamAnalyticsDelegate(String mNewstreamId, ItemState itemState, String itemName) {
        this.position = itemState.getCurrentIndex() + 1;
        this.total = itemState.getTotal();
        this.itemName = itemName;
        this.newstreamId = mNewstreamId;
    }

    @Override
    public String getAnalyticsName() {
        // Returns null unless a subclass overrides it.
        return null;
    }


    @Override
    public final HashMap<String, String> getImpressionLabels() {
        // Each call builds a new map, so callers may add keys, as sendCloseAnalytics adds
        // close_type, without affecting later calls.
        HashMap<String, String> labels = buildBaseLabels();
        decorateImpressionLabels(labels);
        return labels;
    }

    @Override
    public final HashMap<String, String> getClickLabels() {
        HashMap<String, String> labels = buildBaseLabels();
        addClickLabels(labels);
        return labels;
    }

    public void decorateImpressionLabels(HashMap<String, String> defaultLabels) {
        // Nothing to do here
    }

    public abstract void addClickLabels(HashMap<String, String> labels);


    /**
     * Position and total are stringified. itemName and newstreamId are stored as given; HashMap
     * accepts a null value.
     */
    private HashMap<String, String> buildBaseLabels() {

        HashMap<String, String> labels = new HashMap<>();
        labels.put("ten_to_watch_position", String.valueOf(position));
        labels.put("ten_to_watch_total", String.valueOf(total));
        labels.put("b_ap_st_pl", itemName);
        labels.put("app_context", newstreamId);

        return labels;
    }
}
