package bbc.mobile.news.v3.ui.adapters.chrome;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.ui.adapters.common.delegate.WithInflaterAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import java.util.List;

public class CopyrightFooterDelegate extends WithInflaterAdapterDelegate {

    @Override
    protected void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull List list) {
        bindCopyright((Copyright) item, (CopyrightFooterViewHolder) holder, list);
    }

    @Override
    protected boolean isForViewType(@NonNull Object item, @NonNull List list, int position) {
        // Items that are not Diffable make this cast throw rather than return false.
        return isItemOfType((Diffable)item, list, position);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolderWithInflater(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected CopyrightFooterViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View layout = inflater.inflate(R.layout.item_copyright, parent, false);
        TextView symbol = (TextView) layout.findViewById(R.id.copyright_symbol);
        symbol.setText(parent.getContext().getString(R.string.copyright, Utils.getCopyrightYear()));
        return new CopyrightFooterViewHolder(layout);
    }

    protected boolean isItemOfType(@NonNull Diffable item, @NonNull List<Diffable> items, int position) {
        // Matching is by type alone; the list and position are not consulted.
        return item instanceof Copyright;
    }

    /**
     * Left empty because the footer content is fixed at holder creation.
     */
    protected void bindCopyright(@NonNull Copyright item, @NonNull CopyrightFooterViewHolder viewHolder, @NonNull List<Object> payloads) {
        // Do nothing.
    }

    static class CopyrightFooterViewHolder extends RecyclerView.ViewHolder {

        CopyrightFooterViewHolder(View v) {
            super(v);
        }
    }

}
