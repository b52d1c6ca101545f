/*
 * Entry point for loading an item. Ids with the android_asset URL prefix go straight to the asset
 * fetcher; all others wait for the endpoint provider to report the resolver or content endpoint
 * available, then go to the network fetcher. The callback variant subscribes on the IO scheduler
 * and delivers to the TaskResult on the priority executor scheduler. Factory wires one shared
 * ItemExtractor and a database-backed cache into both fetchers.
 */
package bbc.mobile.news.v3.common.managers.itemcontent;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.managers.ItemContentManager;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemContent;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RxItemContentManager implements ItemContentManager {

    public static final String TAG = RxItemContentManager.class.getSimpleName();

    private final AssetItemFetcher assetFetcher;
    private final NetworkItemFetcher networkFetcher;
    private final EndpointProvider endpointProvider;

    RxItemContentManager(
            AssetItemFetcher assetItemFetcher,
            NetworkItemFetcher networkItemFetcher,
            EndpointProvider endpointProvider) {
        this.assetFetcher = assetItemFetcher;
        this.networkFetcher = networkItemFetcher;
        this.endpointProvider = endpointProvider;
    }

    @Override
    public void getItem(TaskResult<ItemContent> taskResult, String id) {

        // The callback variant never asks for the resolver, so network requests from it check and
        // use the content endpoint.
        ItemMetadata itemMetadata = new ItemMetadata(id, false);

        getItem(itemMetadata)
                .subscribeOn(Schedulers.io())
                .observeOn(PriorityExecutorScheduler.getScheduler(DEFAULT_PRIORITY))
                .subscribe(
                        taskResult::onSuccess,
                        taskResult::onFailure
                );

    }


    @Override
    public Observable<ItemContent> getItem(@NonNull final ItemMetadata itemMetadata) {

        // Because of switchMap, if isEndpointAvailable emits again, the running fetch is
        // unsubscribed and a new one starts for the latest value.
        return (isAssetItem(itemMetadata.id)) ?
                assetFetcher.fetchItem(itemMetadata)
                : endpointProvider
                .isEndpointAvailable(itemMetadata.isForResolver ? EndPointParams.EndPoint.RESOLVER : EndPointParams.EndPoint.CONTENT)
                .switchMap(available -> fetchIfAvailable(itemMetadata, available));

    }

    Observable fetchIfAvailable(final ItemMetadata itemMetadata, Boolean isAvailableEnpoints) {

        // An unavailable endpoint fails with a plain RuntimeException, not a DownloadException.
        return isAvailableEnpoints ?
                networkFetcher.fetchItem(itemMetadata)
                : Observable.error(new RuntimeException("Resolver or Content endpoint unavailable"));

    }

    /**
     * id must be non-null; a null id throws NullPointerException here.
     */
    private boolean isAssetItem(@NonNull String id) {
        return id.startsWith("file:///android_asset/");
    }

    public static class Factory {

        public static ItemContentManager newInstance(EndpointProvider endpointProvider,
                                                     OkHttpDownloadManager downloadManager) {

            final ItemContentManager itemContentManager;

            ItemExtractor itemExtractor = new ItemExtractor();
            // The cache uses the DatabaseManager returned by DatabaseManager.get(), and the same
            // endpointProvider serves both URL building and availability checks.
            ItemCache itemCache = new DatabaseItemCache(DatabaseManager.get());

            AssetItemFetcher assetItemFetcher = new AssetItemFetcher(new AssetItemFetcher.AssetUtilsWrapper(), itemExtractor);

            NetworkItemFetcher networkItemFetcher =
                    new NetworkItemFetcher(downloadManager, itemCache, itemExtractor, endpointProvider);

            itemContentManager = new RxItemContentManager(assetItemFetcher, networkItemFetcher, endpointProvider);

            return itemContentManager;
        }
    }
}
