/*
 * Shows each ChipSet of the outer Diffable list as a horizontal, scrollable row of chips. Each row
 * holder owns a nested RecyclerView with a horizontal LinearLayoutManager, a spacing decoration
 * and its own ChipItemAdapter. Binding diffs that adapter's current chips against the new ones, so
 * only changed chips get notifications, and then scrolls back to the start. A partial bind takes
 * its chips from the payload supplied by ChipSet.getPayload instead of from the item.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;
import bbc.mobile.news.v3.ui.adapters.common.decoration.Insetable;
import bbc.mobile.news.v3.ui.adapters.common.diff.DiffUtilCallback;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class ChipSetAdapterDelegate extends AdapterDelegate<List<Diffable>> {

    @NonNull
    @Override protected ChipSetViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.layout_chip_set, parent, false);
        return new ChipSetViewHolder(view);
    }

    @Override protected boolean isForViewType(@NonNull final List<Diffable> items,
                                              final int position) {
        return items.get(position) instanceof ChipSet;
    }

    @Override protected void onBindViewHolder(@NonNull final List<Diffable> items,
                                              final int position,
                                              @NonNull final RecyclerView.ViewHolder holder,
                                              @NonNull final List<Object> payloads) {
        ChipSet chipSet = (ChipSet) items.get(position);
        ChipSetViewHolder chipSetViewHolder = (ChipSetViewHolder) holder;
        // The holder's constructor always sets a ChipItemAdapter, so this cast holds for every
        // holder created here.
        final ChipItemAdapter chipItemAdapter =
                (ChipItemAdapter) chipSetViewHolder.mRecyclerView.getAdapter();

        List<Chip> newChips = chipSet.getChips();

        // a partial update carries the new chip list as its payload
        if (!payloads.isEmpty()) {
            // Only the latest payload is read, and it must be a chip list as ChipSet.getPayload
            // returns.
            newChips = (List<Chip>) payloads.get(payloads.size() - 1);
        }

        // The diff is computed against the old list before that list is replaced. The new list is
        // stored before the updates are dispatched, so the notified adapter already holds
        // newChips.
        final DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new DiffUtilCallback(chipItemAdapter.getItems(), newChips));
        chipItemAdapter.setItems(newChips);
        diffResult.dispatchUpdatesTo(chipItemAdapter);
        // Each bind returns the row to its first chip.
        chipSetViewHolder.mRecyclerView.scrollToPosition(0);
    }

    static class ChipSetViewHolder extends RecyclerView.ViewHolder implements Insetable {
        @BindView(R.id.chip_set) RecyclerView mRecyclerView;

        ChipSetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            final Context context = itemView.getContext();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                                                                   LinearLayoutManager.HORIZONTAL,
                                                                   false));
            final float margin = context.getResources().getDimension(R.dimen.view_half_standard_margin);
            mRecyclerView.addItemDecoration(new ChipItemDecorator(margin));
            mRecyclerView.setAdapter(new ChipItemAdapter());
        }

        @Override public boolean isInset() {
            return false;
        }
    }

    /**
     * Spaces chips horizontally by giving each chip half the margin on its left and right, so two
     * neighbours end up about one margin apart.
     */
    private static class ChipItemDecorator extends RecyclerView.ItemDecoration {
        private final float padding;

        ChipItemDecorator(final float padding) {
            this.padding = padding;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The cast applies before the division, so the float is truncated first and the
            // halving is integer division. For example, a margin of 9.5 becomes 9, which gives 4
            // on each side.
            outRect.left = (int) padding / 2;
            outRect.right = (int) padding / 2;
        }
    }
}
