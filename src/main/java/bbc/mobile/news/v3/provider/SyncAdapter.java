/*
 * Runs a background content sync: decides whether to sync, fetches the configured topic
 * collections, expands each into its pageable textual, video and audio items, then fetches those
 * items and, when allowed, their index images. performSync blocks the sync thread on a
 * CountDownLatch until the item stage ends, since the Rx chains run on other schedulers. Errors
 * from either stage are sorted into SyncResult stats by recordError. A manual sync raises an
 * in-progress status through SyncEventService that is cleared when the item stage completes or a
 * subscriber's default onError runs. SyncStateManager and SyncHelper supply the session with its
 * stored time, preferences and connection type.
 */
package bbc.mobile.news.v3.provider;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.database.SQLException;
import android.os.Bundle;

import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.executors.tasks.ImageDownloadTask;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.CompositeException;
import rx.schedulers.Schedulers;

/**
 * Sync adapter for the app.
 *
 * <p>Fetches the topics to sync, their collection items and optionally their index images.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {
    static final String TAG = SyncAdapter.class.getSimpleName();

    private final ImageIdTransformer imageIdTransformer;
    private final ItemFetcher<ItemContent> itemFetcher;
    private final CommonNetworkUtil networkUtil;
    private final PageableProvider pageableProvider;
    private final ImageManager imageManager;

    /**
     * Set up the sync adapter
     */
    public SyncAdapter(
            Context context,
            ItemFetcher<ItemContent> itemFetcher,
            CommonNetworkUtil commonNetworkUtil,
            ImageManager imageManager,
            ImageIdTransformer imageIdTransformer,
            PageableProvider pageableProvider,
            boolean autoInitialize) {
        // The third argument turns off parallel syncs, so this adapter performs at most one sync
        // at a time.
        super(context, autoInitialize, false);
        this.itemFetcher = itemFetcher;
        this.networkUtil = commonNetworkUtil;
        this.imageIdTransformer = imageIdTransformer;
        this.pageableProvider = pageableProvider;
        this.imageManager = imageManager;
    }

    @Override
    public void onPerformSync(
            Account account,
            Bundle extras,
            String authority,
            ContentProviderClient provider,
            SyncResult syncResult) {
        BBCLog.d(TAG, "onPerformSync");
        performSync(extras, syncResult);
    }

    /**
     * Performs multiple api calls to query the fetching of items
     *
     * @param extras the bundle to search for the manual sync flag
     */
    private void performSync(Bundle extras, SyncResult syncResult) {

        // The "force" extra marks a manual sync; a missing extra counts as automatic.
        boolean isManualSync = extras.getBoolean("force", false);
        SyncHelper syncHelper = new SyncHelper(networkUtil);
        // A new helper and state manager per sync means preferences and connection type are read
        // once, at the start of this sync.
        SyncSession syncSession = new SyncSession(new SyncStateManager(), syncHelper, isManualSync);

        // When the session declines, nothing is fetched and no latch is created, so the method
        // returns at once.
        if (!syncSession.shouldSync()) {
            return;
        }

        // Marked before any fetch starts, so it happens even if every fetch later fails.
        syncSession.markSynced();

        if (isManualSync) {
            BBCLog.d(TAG, "Manual sync");
            setSyncInProgress(true);
        }

        // The cache flush request is sent before the topic ids are read and fetched.
        getContext().startService(SyncEventService.createFlushCacheIntent(getContext()));

        final List<String> topicsToSync = SyncManager.getInstance().getSyncTopicIds(syncHelper.isOnMobile());
        BBCLog.d(TAG, "Number of topics to fetch: " + topicsToSync);

        // A HashSet keeps one copy of an item listed under several topics, so it is fetched only
        // once in the item stage.
        final Set<String> allIdsToSync = new HashSet<>();

        // Counted down when the story fetch of this sync ends.
        final CountDownLatch finished = new CountDownLatch(1);

        // Each topic is fetched, non-collections are dropped, collections are expanded, and items
        // whose ids are themselves topics are removed: with topics {A, B} and A holding [s1, B,
        // s2], only s1 and s2 reach onNext.
        fetchContent(topicsToSync)
                .filter(o -> o instanceof ItemCollection)
                .flatMap(o -> fetchCollectionItems((ItemContent) o))
                // Filter out any items in the list of top level ids
                .filter(o -> !topicsToSync.contains(((ItemContent) o).getId()))
                .subscribe(new ItemContentSubscriber(syncResult) {
                    @Override
                    public void onCompleted() {
                        BBCLog.d(TAG, "Stories to fetch: " + allIdsToSync.size());
                        // The item stage starts only after the topic stage completes, so every
                        // collected id is known by then.
                        syncItems(allIdsToSync, syncResult, syncSession.isMobileDataOnly(), finished);
                        super.onCompleted();
                    }

                    @Override
                    public void onNext(ItemContent itemContent) {
                        super.onNext(itemContent);
                        allIdsToSync.add(itemContent.getId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failed topics are recorded and the stories found so far are still synced.
                        recordError(syncResult, e);
                        // Calling onCompleted instead of super.onError leaves the in-progress
                        // status set until the item stage ends.
                        onCompleted();
                    }
                });

        try {
            // Released only by countDown in the syncItems subscriber; on interrupt the flag is
            // restored and the method returns without waiting further.
            finished.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Gets all the pageable items for the collection
     *
     * @param itemContent the collection
     * @return an observable collection with the pageable items
     */
    Observable fetchCollectionItems(ItemContent itemContent) {
        // The cast holds because performSync filters for ItemCollection before calling this.
        return pageableProvider.getPageableItems(getContext(), (ItemCollection) itemContent, getSyncableTypes());
    }

    /**
     * Fetches the items for the given ids and optionally downloads their index images
     *
     * @param ids           the identifiers of the items
     * @param downloadImage whether the index image of each item is downloaded
     * @param finished      counted down when the fetch ends
     */
    private void syncItems(Set<String> ids, final SyncResult syncResult, boolean downloadImage, final CountDownLatch finished) {
        // Width stays 0 when images are off, where it is never used because downloadIndexImage is
        // skipped.
        int width = 0;
        if (downloadImage) {
            width = SharedPreferencesManager.getImageBucketSize("background_download_image_bucket");
        }
        // The lambda below needs an effectively final copy of width.
        final int widthToDownload = width;
        // doOnNext runs before the subscriber's onNext, so an item's image download is requested
        // before the item is counted.
        fetchContent(ids)
                .doOnNext(itemContent -> downloadImageIfNeeded(downloadImage, syncResult, widthToDownload, itemContent))
                .subscribe(new ItemContentSubscriber(syncResult) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setSyncInProgress(false);
                        // Both terminal paths count down the latch; without it performSync would
                        // wait indefinitely.
                        finished.countDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finished.countDown();
                    }
                });
    }

    void downloadImageIfNeeded(boolean downloadImage, SyncResult syncResult, int widthToDownload, ItemContent itemContent) {
        // Start downloading images if required
        if (downloadImage) {
            downloadIndexImage(itemContent, syncResult, widthToDownload);
        }
    }

    private void downloadIndexImage(ItemContent itemContent, final SyncResult syncResult, int width) {
        // Items without an index image are skipped with no stat change.
        if (itemContent.getIndexImage() != null) {
            BBCLog.d(TAG, "downloadIndexImage, requesting child image " + itemContent.getIndexImage().getId() + " width " + width);
            new ImageDownloadTask(new TaskResult() {
                                      @Override
                                      public void onSuccess(Object value) {
                                          onImageDownloaded((Void) value);
                                      }

                                      public void onImageDownloaded(Void image) {
                                          BBCLog.d("TAG", "Image downloaded successfully");
                                          // Each downloaded image adds to numUpdates on top of the
                                          // count for its item.
                                          ++syncResult.stats.numUpdates;
                                      }

                                      @Override
                                      public void onFailure(Throwable e) {
                                          BBCLog.d("TAG", "Image download failed");
                                          recordError(syncResult, e);
                                      }
                                  },
                    imageManager,
                    itemContent,
                    imageIdTransformer,
                    width)
                    .submitSelf();
        }
    }

    /**
     * Fetch the item for the provided id
     *
     * @param ids the ids of the item to fetch
     * @return an observable of the item content
     */
    private Observable<ItemContent> fetchContent(Iterable<? extends String> ids) {
        FetchOptions options = new FetchOptions.Builder()
                .setFreshLifetimeMs(5L, TimeUnit.MINUTES)
                .setStaleLifetimeMs(30L, TimeUnit.MINUTES)
                .createFetchOptions();

        // mergeDelayError lets every id's fetch run even if one fails and reports errors only
        // after all finish, combining several into a CompositeException. Ids are emitted on the
        // USER_NETWORK priority scheduler, and the Runnable::run executor runs downstream work on
        // the emitting thread. An empty id set completes at once, which still reaches onCompleted
        // and the latch.
        return Observable.mergeDelayError(Observable.from(ids)
                .subscribeOn(PriorityExecutorScheduler.getScheduler(Priority.USER_NETWORK))
                .observeOn(Schedulers.from(java.lang.Runnable::run))
                .map(o -> (Observable<ItemContent>) fetchItem(options, o)));
    }

    Observable fetchItem(FetchOptions options, String id) {
        return itemFetcher.fetch(id, options);
    }

    private void recordError(SyncResult syncResult, Throwable e) {
        BBCLog.e(TAG, "onPerformSync, error downloading content", e);

        // Recurses into composite causes: one IOException plus one SQLException adds 1 to
        // numIoExceptions and sets databaseError.
        if (e instanceof CompositeException) {
            for (Throwable cause : ((CompositeException) e).getExceptions()) {
                recordError(syncResult, cause);
            }
        } else if (e instanceof IOException) {
            ++syncResult.stats.numIoExceptions;
        } else if (e instanceof DownloadManager.DownloadException && !(e instanceof DownloadManager.KillswitchFlippedException)) {
            ++syncResult.stats.numIoExceptions;
        } else if (e instanceof SQLException) {
            syncResult.databaseError = true;
        }
    }

    /**
     * Set / unset the "Sync in Progress" flag
     *
     * @param syncInProgress "Sync in Progress" status to set
     */
    protected void setSyncInProgress(boolean syncInProgress) {
        BBCLog.i(TAG, "Updating sync status to " + (syncInProgress ? "in progress" : "finished"));
        // The status is delivered by starting SyncEventService with an update intent.
        Intent intent = SyncEventService.createSyncUpdateIntent(getContext(), new SyncEventService.SyncStatus(syncInProgress));
        getContext().startService(intent);
    }

    /**
     * Gets the list of the types of items which should be downloaded
     *
     * @return list of itemContentFormat to download
     */
    private List<ItemContentFormat> getSyncableTypes() {
        // A new list is built on every call.
        List<ItemContentFormat> syncableTypes = new ArrayList<>();
        syncableTypes.add(ItemContentFormat.Textual);
        syncableTypes.add(ItemContentFormat.Video);
        syncableTypes.add(ItemContentFormat.Audio);
        return syncableTypes;
    }

    /**
     * Subscriber that consumes the fetched items
     */
    class ItemContentSubscriber extends Subscriber<ItemContent> {
        /**
         * Counts non-null items for this subscriber and is used only in the completion log.
         */
        private int itemCount;
        private final SyncResult syncResult;

        public ItemContentSubscriber(SyncResult syncResult) {
            this.syncResult = syncResult;
        }

        @Override
        public void onCompleted() {
            BBCLog.d(TAG, "Total items fetched " + itemCount);
            if (!isUnsubscribed()) {
                unsubscribe();
            }
        }

        @Override
        public void onError(Throwable e) {
            BBCLog.w(TAG, "Received error " + e.getMessage());
            // Clears the in-progress status on any error in a subscriber that does not override
            // onError; the topic stage subscriber does override it.
            setSyncInProgress(false);
            recordError(syncResult, e);
            if (!isUnsubscribed()) {
                unsubscribe();
            }
        }

        @Override
        public void onNext(ItemContent itemContent) {
            // Null items are ignored and not added to the stats.
            if (itemContent != null) {
                ++itemCount;
                BBCLog.d(TAG, "Fetched item with id " + itemContent.getId());
                ++syncResult.stats.numUpdates;
            }
        }
    }

    static class SyncStateManager implements SyncSession.StateManager {
        /**
         * Starts from the app-last-opened preference, while setLastSyncTime writes the
         * last-app-sync preference; the field reflects the latest set value.
         */
        private long lastOpened = SharedPreferencesManager.getAppLastOpened();

        @Override
        public long getLastSyncTime() {
            return lastOpened;
        }

        @Override
        public void setLastSyncTime(long syncTime) {
            this.lastOpened = syncTime;
            SharedPreferencesManager.setLastAppSync(syncTime);
        }
    }

    static class SyncHelper implements SyncSession.Helper {
        final boolean syncIfMobile;
        final boolean downloadImages;
        final boolean onMobile;

        SyncHelper(CommonNetworkUtil networkUtil) {
            syncIfMobile = SharedPreferencesManager.getShouldSyncIfMobile();
            downloadImages = SharedPreferencesManager.getDownloadImages();

            final CommonNetworkUtil.ConnectionType connType = networkUtil.getConnectionType();
            // Values are captured once at construction, and an unknown (null) connection type is
            // treated as mobile.
            onMobile = connType == null || connType == CommonNetworkUtil.ConnectionType.CONNECTION_MOBILE;
        }

        @Override
        public long currentTimeMillis() {
            // Wall-clock milliseconds, unlike the elapsed-realtime clock used elsewhere.
            return (new Date()).getTime();
        }

        @Override
        public boolean isSyncIfMobile() {
            return syncIfMobile;
        }

        @Override
        public boolean isOnMobile() {
            return onMobile;
        }

        @Override
        public boolean isDownloadImages() {
            return downloadImages;
        }
    }
}
