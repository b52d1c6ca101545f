/*
 * Loads the item behind a related id and hands the first matching related story to a view. load
 * runs one Rx chain: it fetches on the io scheduler, delivers on the main thread, filters the
 * item's relations and maps the first match to a RelatedStoryItem; unsubscribe stops it. A fetch
 * error, a missing item or an empty match list ends the chain without calling the view.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.item.mappers.RelatedStoryItemMapper;
import bbc.mobile.news.v3.item.newstream.RelatedStoryItem;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OnwardJourneyPresenter {

    private final View view;
    private final ItemFetcher<ItemContent> itemFetcher;
    private CompositeSubscription subscriptions;

    public OnwardJourneyPresenter(View view, ItemFetcher<ItemContent> itemFetcher) {
        this.view = view;
        this.itemFetcher = itemFetcher;
    }

    public void load(String relatedItemId) {
        FetchOptions fetchOptions = new FetchOptions.Builder()
                .setFreshLifetimeMs(2, TimeUnit.MINUTES)
                .setStaleLifetimeMs(10, TimeUnit.DAYS)
                .createFetchOptions();
        // Each load creates a new CompositeSubscription and replaces the field, so unsubscribe
        // reaches only the latest load.
        subscriptions = new CompositeSubscription();
        subscriptions.add(
                itemFetcher.fetch(relatedItemId, fetchOptions)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn((throwable) -> null)
                        .filter((itemContent) -> itemContent != null)
                        .map((itemContent) -> ((TrevorItem) itemContent).getRelations())
                        .map((relationModels) -> {
                                    // Keeps only relations matching this filter; the cast on the
                                    // line before assumes the fetched content is a TrevorItem.
                                    TrevorItem.RelationFilter groupRelationFilter = new TrevorItem.RelationFilter("bbc.mobile.news.item",
                                            "bbc.mobile.news.group.index");
                                    // Cast back to a List so the first entry can be taken after
                                    // the empty check that follows.
                                    return (List<RelationModel>) ItemFilterer.filter(groupRelationFilter, relationModels);
                                }
                        )
                        .filter((relationModels) -> !relationModels.isEmpty())
                        .map((list) -> RelatedStoryItemMapper.toItem((ItemContent) list.get(0).getContent()))
                        .subscribe((item) -> view.showRelatedStory(item))
        );
    }

    public void unsubscribe() {
        // Unsubscribing stops any pending fetch and delivery; clear then empties the composite.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    /**
     * Called on the main thread, at most once per load, with the mapped first matching relation.
     */
    public interface View {
        void showRelatedStory(RelatedStoryItem relatedStoryItem);
    }

}
