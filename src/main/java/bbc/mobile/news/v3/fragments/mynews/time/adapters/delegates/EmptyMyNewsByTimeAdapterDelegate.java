/*
 * Supplies the row shown for an EmptyMyNewsByTimeItem. It matches that item type, inflates the
 * emptyview_myn layout and binds nothing, so the row shows the layout as inflated.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.EmptyMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsByTimeItem;

import java.util.List;

public class EmptyMyNewsByTimeAdapterDelegate extends BaseMyNewsByTimeAdapterDelegate {
    /**
     * Taken from the context's system service once and reused for every holder.
     */
    private final LayoutInflater inflater;

    /**
     * For empty view.
     */
    public EmptyMyNewsByTimeAdapterDelegate(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isForViewType(@NonNull List<MyNewsByTimeItem> items, int position) {
        // A type check only; position must be valid in items, since List.get throws otherwise.
        return items.get(position) instanceof EmptyMyNewsByTimeItem;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EmptyMyNewsByTimeViewHolder(inflater.inflate(R.layout.emptyview_myn, parent, false));
    }

    /**
     * No item data is read here, and the row is not given full span.
     */
    @Override
    public void onBindViewHolder(@NonNull List<MyNewsByTimeItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    }

    public static class EmptyMyNewsByTimeViewHolder extends BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder {

        public EmptyMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
