/*
 * Renders Subheader items in a RecyclerView: the delegate claims rows holding a Subheader,
 * inflates the header layout into a HeadingViewHolder whose TextView ButterKnife binds, and on
 * bind sets the text and wires taps on that text to the item's action. createHeadingViewHolder is
 * protected, so a subclass can supply its own holder while reusing the bind logic, which casts the
 * holder to HeadingViewHolder.
 */
package bbc.mobile.news.v3.ui.adapters.subheading;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

public class SubheaderAdapterDelegate extends AdapterDelegate<List<Diffable>> {
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createHeadingViewHolder(parent);
    }


    @Override
    protected boolean isForViewType(@NonNull List<Diffable> items, int position) {
        return items.get(position) instanceof Subheader;
    }


    @NonNull
    protected HeadingViewHolder createHeadingViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_header_item, parent, false);
        return new HeadingViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull List<Diffable> items, int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        // The cast holds because isForViewType only claims positions whose item is a Subheader.
        Subheader subheader = (Subheader) items.get(position);
        HeadingViewHolder viewHolder = (HeadingViewHolder) holder;
        viewHolder.heading.setText(subheader.getText());

        // Clicks pass the filter only when the subheader has an action, and only then does
        // doOnNext run it; the action argument is read from the item once, when this chain is
        // built during bind.
        RxView.clicks(viewHolder.heading)
                .filter(o -> subheader.hasAction())
                .doOnNext(subheader.getAction())
                .subscribe();
    }


    static class HeadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.heading)
        TextView heading;


        HeadingViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the heading field from itemView, which is why that field is
            // package-private rather than private.
            ButterKnife.bind(this, itemView);
        }
    }
}
