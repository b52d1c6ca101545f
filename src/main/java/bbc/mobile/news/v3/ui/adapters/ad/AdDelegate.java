/*
 * Renders advert slots in a list of Diffable items; each instance handles the single ad type
 * chosen at construction, and the parent adapter routes matching items here through isForViewType.
 * Type 0 inflates a full-width banner container and type 1 the gnl_article_mpu_container layout.
 * On bind, the holder's root ViewGroup is handed to the advert helper's banner or MPU method for
 * that type.
 */
package bbc.mobile.news.v3.ui.adapters.ad;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ads.AdvertUtils;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.ui.adapters.common.delegate.WithInflaterAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import java.util.List;

public class AdDelegate extends WithInflaterAdapterDelegate<Ad, Diffable, AdDelegate.AdViewHolder> {

    private final FragmentAdvertHelperInterface advertHelper;
    /**
     * Only 0 and 1 are handled; any other value is accepted here but throws RuntimeException on
     * view creation or bind.
     */
    private final int adType;

    public AdDelegate(FragmentAdvertHelperInterface advertHelper, int adType) {
        this.advertHelper = advertHelper;
        this.adType = adType;
    }

    @Override
    protected AdViewHolder createViewHolderWithInflater(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        switch (adType) {
            case 0: // banner
                return new AdViewHolder(inflater.inflate(AdvertUtils.getBannerContainerLayoutIdForFullScreenWidth(), parent, false));
            case 1: // MPU
                return new AdViewHolder(inflater.inflate(R.layout.gnl_article_mpu_container, parent, false));
            default:
                throw new RuntimeException("Unrecognised ad type");
        }
    }

    @Override
    protected boolean isForViewType(@NonNull Diffable item, @NonNull List<Diffable> list, int position) {
        // Items of a different ad type fall to another delegate, so one list can mix banner and
        // MPU slots by registering two instances.
        return  (item instanceof Ad) && ((Ad) item).getAdType() == adType;
    }

    @Override
    protected void onBindViewHolder(@NonNull Ad item, @NonNull AdViewHolder viewHolder, @NonNull List<Object> payloads) {
        switch (adType) {
            case 0: // banner
                // The cast requires the inflated container's root to be a ViewGroup.
                advertHelper.addBannerAdToViewGroup((ViewGroup)viewHolder.itemView);
                break;

            case 1: // MPU
                advertHelper.addMpuAdToViewGroup((ViewGroup)viewHolder.itemView);
                break;

            default:
                throw new RuntimeException("Unrecognised ad type");
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }
}
