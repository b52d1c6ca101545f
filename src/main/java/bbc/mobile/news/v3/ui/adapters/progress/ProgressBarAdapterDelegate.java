/*
 * Renders ProgressBar items in a RecyclerView. Rows are claimed by a type check, inflated from the
 * progress layout, and on each bind resized to the height that the item's size enum carries.
 */
package bbc.mobile.news.v3.ui.adapters.progress;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class ProgressBarAdapterDelegate extends AdapterDelegate<List<Diffable>> {
    @Override
    protected boolean isForViewType(@NonNull List<Diffable> items, int position) {
        return items.get(position) instanceof ProgressBar;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent without attaching gives the view layout params from that
        // parent, which onBindViewHolder later reads and changes; the RecyclerView adds the view
        // itself.
        View view = inflater.inflate(R.layout.layout_item_progress, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough, and no child views are
        // looked up.
        return new RecyclerView.ViewHolder(view) {

        };
    }

    @Override
    protected void onBindViewHolder(@NonNull List<Diffable> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ProgressBar progressBar = (ProgressBar) items.get(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = progressBar.getItemSize().getValue();
        holder.itemView.setLayoutParams(layoutParams);
    }
}
