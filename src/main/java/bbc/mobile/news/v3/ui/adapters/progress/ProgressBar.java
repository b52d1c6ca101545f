/*
 * Models a loading-indicator row in a diffable list. It holds only the height mode that the
 * adapter delegate applies, and it returns that mode as the change payload.
 */
package bbc.mobile.news.v3.ui.adapters.progress;

import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.common.diff.Payloadable;

public class ProgressBar implements Diffable, Payloadable {
    private final ProgressBarItemSize itemSize;


    private ProgressBar(ProgressBarItemSize itemSize) {
        this.itemSize = itemSize;
    }


    public static ProgressBar create(ProgressBarItemSize itemSize) {
        return new ProgressBar(itemSize);
    }


    public ProgressBarItemSize getItemSize() {
        return itemSize;
    }


    @Override
    public Object getPayload() {
        return itemSize;
    }


    @Override
    public String getItemType() {
        // ProgressBar does not override hashCode, so this is the identity hash. Two instances
        // created with the same size still get different item types and fingerprints.
        return String.valueOf(hashCode());
    }


    @Override
    public String getFingerprint() {
        return getItemType();
    }
}
