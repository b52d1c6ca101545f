/*
 * Adapter delegate for Expand items that renders a toggle row with a title and an arrow icon. The
 * base-class hooks forward to typed protected methods. Binding paints the item's current state and
 * installs a click listener that flips the state on the Expand item, which notifies its callback,
 * and then repaints the holder. The icon tint is applied once, when the holder is created.
 */
package bbc.mobile.news.v3.ui.adapters.chrome;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.common.delegate.WithInflaterAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ExpandDelegate extends WithInflaterAdapterDelegate {

    @Override
    protected void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull List list) {
        bindExpand((Expand) item, (ExpandViewHolder) holder, list);
    }

    @Override
    protected boolean isForViewType(@NonNull Object item, @NonNull List list, int position) {
        return isItemOfType((Diffable)item, list, position);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolderWithInflater(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ExpandViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExpandViewHolder(inflater.inflate(R.layout.view_module_myn_showmore, parent, false));
    }

    protected boolean isItemOfType(@NonNull Diffable item, @NonNull List<Diffable> items, int position) {
        return item instanceof Expand;
    }

    protected void bindExpand(@NonNull Expand item, @NonNull ExpandViewHolder viewHolder, @NonNull List<Object> payloads) {
        // Holders are recycled, so the state must be repainted on each bind or the row would show
        // whatever item it last displayed.
        viewHolder.setExpandedState(item.isExpanded());
        // The listener is replaced on each bind and captures the current item, so a recycled
        // holder toggles the item it now shows.
        viewHolder.itemView.setOnClickListener(view -> {
            // The item's callback runs inside setExpanded, before the holder is repainted on the
            // next line.
            item.setExpanded(!item.isExpanded());
            viewHolder.setExpandedState(item.isExpanded());
        });
    }

    static class ExpandViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.showmore_layout) View mContainer;
        @BindView(R.id.more_icon) ImageView mIcon;
        @BindView(R.id.showmore_title) TextView mTitle;

        ExpandViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            tintIcon(mIcon);
        }

        void setExpandedState(boolean expandedState) {
            // Expanded rotates the icon 180 degrees and switches the title to the "less" string;
            // collapsed returns to 0 degrees and "more".
            float to = expandedState ? 180 : 0;
            int text = expandedState? R.string.less : R.string.more;
            mTitle.setText(text);
            mIcon.setRotation(to);
        }

        private void tintIcon(ImageView iv) {
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views sharing the same drawable.
            Drawable icon = iv.getDrawable().mutate();
            // MULTIPLY with opaque black multiplies each colour channel by 0 while keeping the
            // icon's own alpha, so every visible pixel turns black.
            icon.setColorFilter(0xFF000000, PorterDuff.Mode.MULTIPLY);
        }
    }
}
