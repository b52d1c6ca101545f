/*
 * Turns each Chip into a tappable TextView. The delegate accepts every item and inflates
 * layout_chip_item for it. On bind it sets the chip's text and connects the click and long-click
 * streams to the chip's own actions, each of which receives the chip view.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

final class ChipItemAdapterDelegate extends AbsListItemAdapterDelegate<Chip, Chip,
        ChipItemAdapterDelegate.ChipItemViewHolder> {
    @Override
    protected boolean isForViewType(@NonNull Chip item, @NonNull List<Chip> items, int position) {
        // The chip adapter only ever holds Chips, so this delegate takes every position.
        return true;
    }

    @NonNull
    @Override
    protected ChipItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chip_item, parent, false);
        return new ChipItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Chip item, @NonNull ChipItemViewHolder viewHolder, @NonNull List<Object> payloads) {
        viewHolder.chip.setText(item.getText());
        // Each click is mapped to the chip view, so the click action receives the view that was
        // tapped rather than the click event.
        RxView.clicks(viewHolder.chip)
                .map(ignored -> viewHolder.chip)
                .doOnNext(item.getClickAction())
                .subscribe();
        // long presses only pass through when the chip has a long-click action
        RxView.longClicks(viewHolder.chip).filter(ignored -> item.getLongClickAction() != null)
                .map(ignored -> viewHolder.chip)
                .doOnNext(item.getLongClickAction())
                .subscribe();
    }

    static class ChipItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chip_item) TextView chip;
        ChipItemViewHolder(View itemView){
            super(itemView);
            // Fills the chip field from itemView, which must happen before any onBindViewHolder
            // reads viewHolder.chip.
            ButterKnife.bind(this, itemView);
        }
    }
}
