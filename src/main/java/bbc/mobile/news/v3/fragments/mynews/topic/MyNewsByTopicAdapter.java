/*
 * Feeds a RecyclerView with the rows of a MyNewsByTopic component, rendering each row through a
 * delegate registered under a view-type resource id. The component builds the Diffable list and is
 * handed refreshItems as its callback for publishing new rows. refreshItems then swaps the list in
 * and notifies the view. Follow models, transformers and advert delegates are supplied by the
 * hosting fragment after construction.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.content.Context;
import android.support.v7.util.DiffUtil;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Component;
import bbc.mobile.news.v3.fragments.mynews.topic.model.MyNewsByTopic;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.adapters.ad.AdDelegate;
import bbc.mobile.news.v3.ui.adapters.cards.content.ContentCardAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.cards.content.DateFormatFactory;
import bbc.mobile.news.v3.ui.adapters.carousel.CarouselDelegate;
import bbc.mobile.news.v3.ui.adapters.chrome.CopyrightFooterDelegate;
import bbc.mobile.news.v3.ui.adapters.chrome.ExpandDelegate;
import bbc.mobile.news.v3.ui.adapters.chrome.HeaderDelegate;
import bbc.mobile.news.v3.ui.adapters.common.diff.DiffUtilCallback;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.inline.message.InlineMessageAdapterDelegate;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;

import java.util.List;

class MyNewsByTopicAdapter extends ListDelegationAdapter<List<Diffable>> {
    public static final String TAG = MyNewsByTopicAdapter.class.getSimpleName();

    /**
     * Owns the row model. It is assigned once in the constructor and never replaced, so every
     * follow update and transformer goes to the same instance.
     */
    private Component component;

    MyNewsByTopicAdapter(Context context, ByTopicTypeDelegate byTopicTypeDelegate, ItemFetcher<ItemContent> itemFetcher,
                         ItemActions itemActions, ImageResolver imageResolver, ImageManager imageManager) {
        delegatesManager.addDelegate(R.id.my_news_base_header, new HeaderDelegate(itemActions));
        delegatesManager.addDelegate(R.id.my_news_base_copyright_item, new CopyrightFooterDelegate());
        delegatesManager.addDelegate(R.id.my_news_standard_expand, new ExpandDelegate());
        delegatesManager.addDelegate(R.id.my_news_carousel_body, new CarouselDelegate(itemActions));
        // The four content-card delegates differ only in layout (grid cell for the standard types,
        // row for the compact types) and theme (inverse for the text variants). Each one gets its
        // own date formatter.
        delegatesManager.addDelegate(R.id.my_news_standard_media_item, new ContentCardAdapterDelegate(context, R.layout.item_card_grid_cell, R.style.AppTheme, imageManager, DateFormatFactory.createAlternateDateFormatter()));
        delegatesManager.addDelegate(R.id.my_news_standard_text_item, new ContentCardAdapterDelegate(context, R.layout.item_card_grid_cell, R.style.AppTheme_Inverse, imageManager, DateFormatFactory.createAlternateDateFormatter()));
        delegatesManager.addDelegate(R.id.my_news_compact_media_item, new ContentCardAdapterDelegate(context, R.layout.item_card_row, R.style.AppTheme, imageManager, DateFormatFactory.createAlternateDateFormatter()));
        delegatesManager.addDelegate(R.id.my_news_compact_text_item, new ContentCardAdapterDelegate(context, R.layout.item_card_row, R.style.AppTheme_Inverse, imageManager, DateFormatFactory.createAlternateDateFormatter()));
        delegatesManager.addDelegate(R.id.my_news_base_error_item, new InlineMessageAdapterDelegate(R.style.AppTheme));

        // The lambda lets the component push fresh rows into this adapter whenever it has produced
        // them.
        component = new MyNewsByTopic(context, byTopicTypeDelegate, itemFetcher, itemActions, imageResolver, () -> refreshItems());
    }

    void setFollowed(List<FollowModel> followModels) {
        // The new follow models reach the component before release is called on it.
        component.updateFollowModels(followModels);
        component.release();
    }

    void setAdvertHelper(FragmentAdvertHelperInterface fragmentAdvertHelper) {
        // Advert delegates are registered only when a helper is supplied. Without this call the
        // adapter has no delegate for the banner and MPU view types.
        delegatesManager.addDelegate(R.id.my_news_base_banner_ad_item, new AdDelegate(fragmentAdvertHelper, 0));
        delegatesManager.addDelegate(R.id.my_news_base_mpu_ad_item, new AdDelegate(fragmentAdvertHelper, 1));
    }

    void setTransformer(Component.Transformer transformer) {
        component.addTransformer(transformer);
    }

    final void refreshItems() {
        List<Diffable> newItems = component.getItems();
        // A null list means nothing has been shown yet, or the fragment cleared it. There is then
        // no old list to diff against, so a full rebind is used.
        if (getItems() == null) {
            setItems(newItems);
            notifyDataSetChanged();
        } else {
            // The diff is computed against the old list before setItems replaces it. Updates are
            // dispatched only after the new list is in place, so rebinding reads the new rows.
            // Example: old [A, B] and new [A, C, B] dispatch a single insert at position 1.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtilCallback((List) getItems(), newItems));
            setItems(newItems);
            result.dispatchUpdatesTo(this);
        }
    }

}
