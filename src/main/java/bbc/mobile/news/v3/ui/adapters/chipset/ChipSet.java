/*
 * Wraps a list of chips as one entry of the outer list. It supplies an item type and a fingerprint
 * for diffing, plus a payload that carries only the chips.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.common.diff.Payloadable;

import java.util.List;

public final class ChipSet
        implements Diffable,
                   Payloadable {
    private final List<Chip> chips;
    @Nullable private final String key;

    @Override
    public Object getPayload() {
        // The adapter delegate reads this list back as the latest payload of a partial bind.
        return getChipItems();
    }

    private ChipSet(@NonNull List<Chip> chips, @Nullable String key) {
        this.chips = chips;
        this.key = key;
    }

    public static ChipSet of(@NonNull List<Chip> chips, final String key) {
        return new ChipSet(chips, key);
    }

    @NonNull
    List<Chip> getChips() {
        return chips;
    }

    @Override public String getItemType() {
        // Without a key, the item type falls back to the list's hashCode, which for a List depends
        // on its elements. As a result, two keyless sets with equal chips count as the same item.
        return key == null ? String.valueOf(chips.hashCode()) : key;
    }

    @Override public String getFingerprint() {
        // ChipSet does not override hashCode, so the fingerprint belongs to the instance, and any
        // newly built set is seen as changed.
        return String.valueOf(hashCode());
    }

    public List<Chip> getChipItems() {
        return chips;
    }
}
