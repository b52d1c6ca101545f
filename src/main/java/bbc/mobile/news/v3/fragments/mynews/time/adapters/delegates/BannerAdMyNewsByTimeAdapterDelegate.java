/*
 * Supplies the row for banner advert items in the time-ordered feed. It claims positions holding a
 * BannerAdMyNewsByTimeItem, inflates an advert container layout for them and binds nothing, so
 * each row shows the container as inflated.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.common.ads.AdvertUtils;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.BannerAdMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsByTimeItem;

import java.util.List;

public class BannerAdMyNewsByTimeAdapterDelegate extends BaseMyNewsByTimeAdapterDelegate {

    /**
     * Resolved once in the constructor from AdvertUtils, so every holder this delegate creates
     * uses the same full-screen-width container layout.
     */
    private final int bannerLayoutId;
    private final LayoutInflater inflater;

    /**
     * For banner.
     */
    public BannerAdMyNewsByTimeAdapterDelegate(Context context) {
        bannerLayoutId = AdvertUtils.getBannerContainerLayoutIdForFullScreenWidth();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isForViewType(@NonNull List<MyNewsByTimeItem> items, int position) {
        return items.get(position) instanceof BannerAdMyNewsByTimeItem;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is used only for layout params; attachToRoot false leaves attaching the view
        // to the RecyclerView.
        return new BannerAdMyNewsByTimeViewHolder(inflater.inflate(bannerLayoutId, parent, false));
    }

    /**
     * No item data is read and nothing is set on the holder, and the row is not given full span.
     */
    @Override
    public void onBindViewHolder(@NonNull List<MyNewsByTimeItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    }

    public static class BannerAdMyNewsByTimeViewHolder extends BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder {

        public BannerAdMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
