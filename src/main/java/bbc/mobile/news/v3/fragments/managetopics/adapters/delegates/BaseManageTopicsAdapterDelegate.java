/*
 * Shared base for the manage-topics row delegates. It fetches a LayoutInflater from the context
 * once, for subclasses to inflate their rows. It also supplies a view holder that looks up the
 * title TextView by R.id.text; that field is null for any layout without a view of that id.
 */
package bbc.mobile.news.v3.fragments.managetopics.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public abstract class BaseManageTopicsAdapterDelegate extends AdapterDelegate<List<ManageTopicsItem>> {

    /**
     * Package-private so that the delegates in this package can use it in onCreateViewHolder.
     */
    final LayoutInflater inflater;

    BaseManageTopicsAdapterDelegate(@NonNull final Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static class ManageTopicsItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public ManageTopicsItemViewHolder(final View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
