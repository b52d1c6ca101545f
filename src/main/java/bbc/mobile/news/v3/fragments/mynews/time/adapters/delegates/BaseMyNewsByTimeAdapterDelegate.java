/*
 * Common base for every delegate in the time-ordered feed. It fixes the item list type they all
 * check and bind against, and adds a full-span helper and a plain holder base class.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsByTimeItem;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public abstract class BaseMyNewsByTimeAdapterDelegate extends AdapterDelegate<List<MyNewsByTimeItem>> {

    /**
     * Acts only under a StaggeredGridLayoutManager; with other layout managers the params are a
     * different type and nothing happens.
     */
    void applyFullSpan(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    public static class MyNewsByTimeViewHolder extends RecyclerView.ViewHolder {

        public MyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
