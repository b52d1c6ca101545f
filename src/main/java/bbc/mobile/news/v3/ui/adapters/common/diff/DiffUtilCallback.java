/*
 * Compares two lists of Diffable items for DiffUtil. Items match when their item type strings are
 * equal, and their contents match when their fingerprints are equal. A null list counts as empty,
 * and the change payload comes from the new item when it implements Payloadable.
 */
package bbc.mobile.news.v3.ui.adapters.common.diff;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import java.util.List;

public class DiffUtilCallback<T extends Diffable, L extends Diffable> extends DiffUtil.Callback {

    private final List<T> oldList;
    private final List<L> newList;

    public DiffUtilCallback(List<T> oldList, List<L> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final String oldItemType = oldList.get(oldItemPosition)
                .getItemType();
        // A null type never matches, even another null, so such items are always reported as
        // removed and inserted.
        return oldItemType != null && oldItemType.equals(newList.get(newItemPosition)
                .getItemType());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final String oldFingerprint = oldList.get(oldItemPosition)
                .getFingerprint();
        // A null fingerprint never compares equal, so that item is always reported as changed.
        return oldFingerprint != null && oldFingerprint.equals(newList.get(newItemPosition)
                .getFingerprint());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The old item is not consulted; a new item that is not Payloadable yields a null payload.
        return (newList.get(newItemPosition) instanceof Payloadable) ? ((Payloadable) newList.get(newItemPosition)).getPayload() : null;
    }

}
