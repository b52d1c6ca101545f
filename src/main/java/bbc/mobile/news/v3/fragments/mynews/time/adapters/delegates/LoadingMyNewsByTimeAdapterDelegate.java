/*
 * Shows a loading card for LoadingMyNewsByTimeItem rows and reports each bind through
 * LoadingCallbacks, so the owner can react when the loading row is bound. The card spans every
 * column in a staggered grid.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.LoadingMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsByTimeItem;

import java.util.List;

public class LoadingMyNewsByTimeAdapterDelegate extends BaseMyNewsByTimeAdapterDelegate {

    private final LayoutInflater inflater;
    /**
     * Supplied by the owner and called only from onBindViewHolder.
     */
    private final LoadingCallbacks callbacks;

    public LoadingMyNewsByTimeAdapterDelegate(Context context, LoadingCallbacks loadingCallbacks) {
        callbacks = loadingCallbacks;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isForViewType(@NonNull List<MyNewsByTimeItem> items, int position) {
        return items.get(position) instanceof LoadingMyNewsByTimeItem;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LoadingMyNewsByTimeViewHolder(inflater.inflate(R.layout.module_my_news_card_loading, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<MyNewsByTimeItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Called on every bind, so a loading row that is scrolled away and back, or rebound after
        // a change, reports again, and the receiver sees repeated calls.
        callbacks.onLoadingShown();

        applyFullSpan(holder);
    }

    /**
     * A single hook the owner implements; it receives no position or item.
     */
    public interface LoadingCallbacks {

        void onLoadingShown();
    }

    public static class LoadingMyNewsByTimeViewHolder extends BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder {

        public LoadingMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
