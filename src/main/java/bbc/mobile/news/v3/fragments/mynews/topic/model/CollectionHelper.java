/*
 * Fetches the content collection for one followed topic id through the shared item fetcher, using
 * fixed cache lifetimes, and delivers only collection results on the Android main thread.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionHelper {
    private final ItemFetcher<ItemContent> itemFetcher;
    private final String collectionId;
    /**
     * Shared by all instances: a five minute fresh lifetime and ten minute stale lifetime passed
     * to every fetch.
     */
    private static final FetchOptions fetchOptions =
            new FetchOptions.Builder()
                    .setStaleLifetimeMs(10L, TimeUnit.MINUTES)
                    .setFreshLifetimeMs(5L, TimeUnit.MINUTES)
                    .createFetchOptions();


    CollectionHelper(ItemFetcher<ItemContent> itemFetcher, String id) {
        this.itemFetcher = itemFetcher;
        this.collectionId = id;
    }

    public String getCollectionId() {
        return collectionId;
    }

    /**
     * Results that are null or not an ItemCollection are dropped without an error, so a subscriber
     * may receive nothing; the fetch runs on the io scheduler and results arrive on the main
     * thread, so subscribers may touch views directly.
     */
    public Observable<ItemCollection> fetchCollection() {
        return itemFetcher.fetch(collectionId, fetchOptions)
                .filter(result -> result != null && result instanceof ItemCollection)
                .cast(ItemCollection.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
