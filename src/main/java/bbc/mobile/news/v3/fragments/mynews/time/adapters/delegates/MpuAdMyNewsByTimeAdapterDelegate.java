/*
 * Supplies the row for MPU advert items. It matches MpuAdMyNewsByTimeItem, inflates the
 * gnl_article_mpu_container layout and binds nothing, leaving the container as inflated.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MpuAdMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsByTimeItem;

import java.util.List;

public class MpuAdMyNewsByTimeAdapterDelegate extends BaseMyNewsByTimeAdapterDelegate {
    /**
     * Obtained once from the constructor's context; every holder is inflated with it against the
     * RecyclerView parent.
     */
    private final LayoutInflater inflater;

    /**
     * For MPU.
     */
    public MpuAdMyNewsByTimeAdapterDelegate(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isForViewType(@NonNull List<MyNewsByTimeItem> items, int position) {
        return items.get(position) instanceof MpuAdMyNewsByTimeItem;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot false: the parent supplies layout params and the RecyclerView attaches the
        // view itself.
        return new MpuAdMyNewsByTimeViewHolder(inflater.inflate(R.layout.gnl_article_mpu_container, parent, false));
    }

    /**
     * No data is read from the item and no full span is applied, so under a staggered grid the
     * container takes a single column.
     */
    @Override
    public void onBindViewHolder(@NonNull List<MyNewsByTimeItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    }

    public static class MpuAdMyNewsByTimeViewHolder extends BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder {

        public MpuAdMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
