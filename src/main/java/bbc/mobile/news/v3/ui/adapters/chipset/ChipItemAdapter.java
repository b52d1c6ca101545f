/*
 * Shows one row of chips, and hands every chip to ChipItemAdapterDelegate.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

final class ChipItemAdapter extends ListDelegationAdapter<List<Chip>> {
    ChipItemAdapter() {
        delegatesManager.addDelegate(new ChipItemAdapterDelegate());
        // Starting with an empty list gives the first chip-set diff an old list to compare
        // against.
        setItems(new ArrayList<>());
    }
}
