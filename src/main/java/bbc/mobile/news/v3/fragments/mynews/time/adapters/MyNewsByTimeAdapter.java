package bbc.mobile.news.v3.fragments.mynews.time.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates.BannerAdMyNewsByTimeAdapterDelegate;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates.BaseMyNewsByTimeAdapterDelegate;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates.CopyrightMyNewsByTimeAdapterDelegate;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates.EmptyMyNewsByTimeAdapterDelegate;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates.ItemContentMyNewsByTimeAdapterDelegate;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates.LoadingMyNewsByTimeAdapterDelegate;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates.MediaItemContentMyNewsByTimeAdapterDelegate;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates.MpuAdMyNewsByTimeAdapterDelegate;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.BannerAdMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.BaseItemContentMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.CopyrightMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.EmptyMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.ItemContentMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.LoadingMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MediaItemContentMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MpuAdMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsByTimeItem;
import bbc.mobile.news.v3.model.content.ItemContent;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyNewsByTimeAdapter extends RecyclerView.Adapter<BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder> implements LoadingMyNewsByTimeAdapterDelegate.LoadingCallbacks {

    /**
     * Static, so every adapter instance shares these positions. At the default, insertItems never
     * matches: items.size() - 1 is at least 0 and the offset only grows after an ad is added.
     */
    private static int bannerPosition = -666;
    private static int mpuPosition = -666;
    private final FragmentAdvertHelperInterface advertHelper;
    private final FollowedItemManager followedItemManager;
    private final AdapterDelegatesManager<List<MyNewsByTimeItem>> delegatesManager = new AdapterDelegatesManager<>();
    private final Activity activity;
    private final Interpolator interpolator;
    private final boolean animateItems;
    private List<MyNewsByTimeItem> items = new ArrayList<>();

    /**
     * Highest position animated so far, so rows that scroll back into view are not animated again.
     */
    private int lastAnimatedPosition = 0;
    /**
     * Stops a second fetch while one is running; it is cleared on both success and failure.
     */
    private boolean loadingMore = false;

    public MyNewsByTimeAdapter(Activity activity, ActionCollection actions, FragmentAdvertHelperInterface fragmentAdvertHelper, FollowedItemManager followedItemManager, MyNewsByTimeAdapterCallback myNewsByTimeAdapterCallback) {
        this.activity = activity;
        this.advertHelper = fragmentAdvertHelper;
        this.followedItemManager = followedItemManager;

        // Passes this adapter as LoadingCallbacks so the loading delegate can call onLoadingShown.
        delegatesManager.addDelegate(R.id.view_type_my_news_by_time_loading, new LoadingMyNewsByTimeAdapterDelegate(activity, this));
        delegatesManager.addDelegate(R.id.view_type_my_news_by_time_copyright, new CopyrightMyNewsByTimeAdapterDelegate(activity, myNewsByTimeAdapterCallback));
        delegatesManager.addDelegate(R.id.view_type_my_news_by_time_empty, new EmptyMyNewsByTimeAdapterDelegate(activity));
        delegatesManager.addDelegate(R.id.view_type_my_news_by_time_banner_ad, new BannerAdMyNewsByTimeAdapterDelegate(activity));
        delegatesManager.addDelegate(R.id.view_type_my_news_by_time_mpu_ad, new MpuAdMyNewsByTimeAdapterDelegate(activity));
        delegatesManager.addDelegate(R.id.view_type_my_news_by_time_item_content, new ItemContentMyNewsByTimeAdapterDelegate(activity, actions));
        delegatesManager.addDelegate(R.id.view_type_my_news_by_time_media_item_content, new MediaItemContentMyNewsByTimeAdapterDelegate(activity, actions));

        items.add(new LoadingMyNewsByTimeItem());

        // PathInterpolator exists only from API 21, so older devices fall back to
        // AccelerateDecelerateInterpolator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            interpolator = new PathInterpolator(0.4f, 0f, 1f, 1f);
        } else {
            interpolator = new AccelerateDecelerateInterpolator();
        }

        animateItems = !DeviceUtils.isTablet() && DeviceUtils.canAnimateIndexes();
    }

    public static void setBannerPosition(int position) {
        bannerPosition = position + 0;
    }

    public static void setMpuPosition(int position) {
        mpuPosition = position + 0;
    }

    public boolean hasNoContent() {
        return items.size() <= 1 && !(items.get(0) instanceof BaseItemContentMyNewsByTimeItem);
    }

    /**
     * Goes back to a single loading row, so showing that row can start a new fetch.
     */
    public void resetToLoading() {
        items.clear();
        items.add(new LoadingMyNewsByTimeItem());
        notifyDataSetChanged();
    }

    @Override
    public BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder) delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder holder) {
        onHolderAttached(holder);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the item's hashCode, so items with equal hashes share an id.
        return items.get(position).hashCode();
    }

    @Override
    public void onLoadingShown() {
        if (!loadingMore) {
            loadingMore = true;

            // The fetch runs on the io scheduler and results arrive on the main thread. The
            // lambda's items parameter is the list of responses, not the field.
            followedItemManager.itemsOrderedByTimeAscending()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> onItemsLoaded(items), error -> onLoadFailed(error));
        }
    }

    void onItemsLoaded(List<ItemCollectionManager.Response> items) {
        loadingMore = false;
        insertItems(items);
    }

    /**
     * Nothing is inserted on failure; the loading row still becomes the footer, or the empty state
     * if no content exists.
     */
    void onLoadFailed(Throwable throwable) {
        loadingMore = false;
        updateTrailingItems();
    }

    private void insertItems(List<ItemCollectionManager.Response> responses) {
        // Index of the trailing row. Every new row is added just before it, so the inserted block
        // starts here.
        final int insertStart = items.size() - 1;
        int positionModifier = 0;

        for (ItemCollectionManager.Response response : responses) {
            // items.size() - 1 is where the next row lands, and positionModifier removes ads added
            // in this call, so a position counts content rows. Example: banner 2 on a fresh list
            // puts the banner at index 2, after two content rows. At most one ad goes in per
            // response, and banner wins if both match.
            if (items.size() - 1 == bannerPosition + positionModifier) {
                items.add(items.size() - 1, new BannerAdMyNewsByTimeItem());
                positionModifier++;
            } else if (items.size() - 1 == mpuPosition + positionModifier) {
                items.add(items.size() - 1, new MpuAdMyNewsByTimeItem());
                positionModifier++;
            }

            ItemContent itemContent = response.getContent();

            // The content format picks a media row or a plain row.
            items.add(
                    items.size() - 1,
                    InternalTypes.isMediaFormat(itemContent.getFormat()) ?
                            new MediaItemContentMyNewsByTimeItem(response)
                            :
                            new ItemContentMyNewsByTimeItem(response)
            );
        }

        // Turns the trailing loading row into the footer now that this load is done.
        updateTrailingItems();

        // Counts content rows plus the ad rows added, which is exactly the block placed before the
        // trailing row.
        final int range = responses.size() + positionModifier;

        // runOnUiThread runs at once when already on the UI thread, as after
        // observeOn(mainThread).
        activity.runOnUiThread(() -> notifyRangeInserted(insertStart, range));
    }

    /**
     * Redraws the ad rows, so an advert that arrived after its row was bound is shown.
     */
    public void notifyAdsLoaded() {
        // Scans every row and rebinds only the ad rows.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof BannerAdMyNewsByTimeItem || items.get(i) instanceof MpuAdMyNewsByTimeItem) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Wrapped so the runOnUiThread lambda can post the notification.
     */
    void notifyRangeInserted(int insertStart, int range) {
        notifyItemRangeInserted(insertStart, range);
    }

    private void updateTrailingItems() {
        // Swap a trailing loading item for the copyright footer
        MyNewsByTimeItem loadingItem = items.get(items.size() - 1);
        if (loadingItem instanceof LoadingMyNewsByTimeItem) {
            // Position of the loading row that is removed and later reported to RecyclerView.
            final int index = items.indexOf(loadingItem);
            items.remove(index);

            // The footer takes the same last index the loading row had.
            items.add(new CopyrightMyNewsByTimeItem());

            // With only the footer left, this per-row update is skipped because the empty branch
            // below refreshes the whole list.
            if (items.size() != 1) {
                activity.runOnUiThread(() -> replaceLoadingItem(index));
            }
        }

        if (items.size() == 1) {
            items.add(0, new EmptyMyNewsByTimeItem());
            activity.runOnUiThread(() -> refresh());
        }
    }

    /**
     * Removing and then inserting at the same index animates the loading row into the footer.
     */
    void replaceLoadingItem(int index) {
        notifyItemRemoved(index);
        notifyItemInserted(index);
    }

    void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Runs on every attach, so ad rows get their advert again each time they reattach.
     */
    public void onHolderAttached(BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder instanceof BannerAdMyNewsByTimeAdapterDelegate.BannerAdMyNewsByTimeViewHolder) {
            advertHelper.addBannerAdToViewGroup((ViewGroup) holder.itemView);
        } else if (holder instanceof MpuAdMyNewsByTimeAdapterDelegate.MpuAdMyNewsByTimeViewHolder) {
            advertHelper.addMpuAdToViewGroup((ViewGroup) holder.itemView);
        }

        // This can be NO_POSITION (-1) for a holder not yet laid out, which fails the check below.
        int position = holder.getAdapterPosition();

        // Only rows past the last animated one are animated, and never the last row (loading or
        // footer). Position 0 never animates because lastAnimatedPosition starts at 0.
        if (animateItems && position > lastAnimatedPosition && position < getItemCount() - 1) {
            final View view = holder.itemView;
            // Starts 35dp lower, for example 70px at density 2, then slides to 0 over 400ms.
            view.setTranslationY(35 * view.getContext().getResources().getDisplayMetrics().density);
            // Saved so the original layer type can be restored after the animation.
            final int layerType = view.getLayerType();
            view.animate().translationY(0).setDuration(400).setInterpolator(interpolator).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    // buildLayer needs the view attached to a window, so it is skipped while there
                    // is no window token.
                    if (view.getWindowToken() != null) {
                        view.buildLayer();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setLayerType(layerType, null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setLayerType(layerType, null);
                    // A cancelled animation resets the offset so the row is not left shifted down.
                    view.setTranslationY(0);
                }
            });
            lastAnimatedPosition = position;
        }
    }

    public interface MyNewsByTimeAdapterCallback {
        int getMpuPosition();

        int getBannerPosition();
    }
}
