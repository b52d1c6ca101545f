/*
 * Adapter delegate for Header items that shows the title in a clickable header layout and, on
 * click, opens the header's collection through the injected ItemActions if one is attached. The
 * base-class hooks for matching, creation and binding forward to typed protected methods that
 * subclasses can override.
 */
package bbc.mobile.news.v3.ui.adapters.chrome;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.ui.adapters.common.delegate.WithInflaterAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class HeaderDelegate extends WithInflaterAdapterDelegate {

    /**
     * Supplied at construction and used only when a header is clicked.
     */
    private final ItemActions itemActions;

    @Override
    protected void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull List list) {
        bindHeader((Header)item, (HeaderViewHolder) holder, list);
    }

    @Override
    protected boolean isForViewType(@NonNull Object item, @NonNull List list, int position) {
        return isItemOfType((Diffable)item, list, position);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolderWithInflater(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public HeaderDelegate(ItemActions itemActions) {
        this.itemActions = itemActions;
    }

    protected boolean isItemOfType(@NonNull Diffable item, @NonNull List<Diffable> items, int position) {
        return item instanceof Header;
    }

    protected void bindHeader(@NonNull Header item, @NonNull HeaderViewHolder viewHolder, @NonNull List<Object> payloads) {
        viewHolder.setHeaderText(item.getTitle());
        // The listener is set on each bind and captures the current item, so a recycled holder
        // opens the collection of the header it now shows.
        viewHolder.itemView.setOnClickListener(v -> onHeaderClicked(item, v));
    }

    /**
     * The collection is read when the click happens, not at bind time, so one attached after
     * binding is still opened; a null collection makes the click do nothing.
     */
    void onHeaderClicked(Header header, View v) {
        if (header.getCollection() != null) {
            itemActions.openCollection(header.getCollection());
        }
    }

    protected HeaderViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to the parent, as RecyclerView attaches the holder's view
        // itself.
        return new HeaderViewHolder(inflater.inflate(R.layout.view_module_header_clickable_loading, parent, false));
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout_header_title) TextView mHeader;

        HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        void setHeaderText(String header) {
            mHeader.setText(header);
        }
    }

}
