/*
 * Runs Android background syncs that pre-download news collections, their child items and, on
 * non-mobile connections, index images. onPerformSync asks DownloadTask whether downloading is
 * allowed, then performLegacySync applies several gates and submits one DownloadTask per topic id
 * from SyncManager; each task's work() runs on a worker thread and adds child and image downloads
 * to one shared synchronized list of futures. The sync thread polls that list until it is empty or
 * ten minutes have passed. Task callbacks update SyncResult stats, the volatile syncCancelled flag
 * set by onSyncCanceled makes any checkpoint cancel every future, and start and finish status is
 * sent through SyncEventService intents.
 */
package bbc.mobile.news.v3.provider;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.database.SQLException;
import android.os.Bundle;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Handle the background downloading of content through the {@link bbc.mobile.news.v3.common.executors.tasks.DownloadTask}s.
 */
public class DownloadTaskSyncAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Tag used for every BBCLog call in this class.
     */
    private static final String logTag = DownloadTaskSyncAdapter.class.getSimpleName();

    /**
     * The time since the app was last opened that we will still sync it for, in milliseconds.
     */
    protected static final long TIME_SINCE_OPENED_THRESHOLD = 1000 * 60 * 60 * 24 * 7; //This is one week.

    /**
     * Written by the framework thread in onSyncCanceled and read by the sync thread and download
     * worker threads, so it is volatile to make the write visible to all of them.
     */
    private volatile boolean syncCancelled = false;


    private final CommonNetworkUtil networkUtil;
    private final DownloadManager downloadManager;
    private final ImageManager imageManager;
    private final ImageIdTransformer imageIdTransformer;
    private final EndpointProvider endpointProvider;
    private final PageableProvider pageableProvider;

    /**
     * Counts syncs that end with errors. It lives on the instance, so it carries over between
     * syncs run by the same adapter, and the finally block of performLegacySync uses it to set
     * tooManyRetries.
     */
    private int errorCount = 0;
    /**
     * Kept separately from getContext() so setSyncInProgress can send status intents.
     */
    private Context context;


    /**
     * Inject the context and required HTTP, caching and parsing utilities for the downloading to be operated.
     *
     * @param context - The context associated with the sync (commonly got from a {@link android.app.Service}).
     * @param downloadManager - The utility responsible for handling download requests and turning them into objects.
     * @param imageManager - The utility responsible for handling image requests.
     * @param networkUtil - The utility associated with obtaining the current mobile connection status of the device.
     * @param imageIdTransformer - The utility responsible for handling thumbnail  ID transformation from server.
     * @param endpointProvider - The provider of the endpoints that content is downloaded from.
     * @param pageableProvider - The provider of the child items of a downloaded collection.
     * @param autoInitialize - If an account is created by the sync manager, a sync will be performed immediately when this flag is set to true.
     * @param allowParallelSyncs - Allow multiple syncs to be performed at the same time.
     */
    DownloadTaskSyncAdapter(final Context context,
                            final DownloadManager downloadManager,
                            final ImageManager imageManager,
                            final CommonNetworkUtil networkUtil,
                            final ImageIdTransformer imageIdTransformer,
                            final EndpointProvider  endpointProvider,
                            final PageableProvider pageableProvider,
                            final boolean autoInitialize,
                            final boolean allowParallelSyncs) {
        // The superclass receives the context and both flags; the remaining collaborators are only
        // stored for use by the download tasks.
        super(context, autoInitialize, allowParallelSyncs);
        this.context = context;
        this.downloadManager = downloadManager;
        this.networkUtil = networkUtil;
        this.imageIdTransformer = imageIdTransformer;
        this.endpointProvider = endpointProvider;
        this.pageableProvider = pageableProvider;
        this.imageManager = imageManager;
    }

    /**
     * Same as the full constructor, with parallel syncs disabled.
     */
    DownloadTaskSyncAdapter(final Context context,
                            final DownloadManager downloadManager,
                            final ImageManager imageManager,
                            final CommonNetworkUtil networkUtil,
                            final ImageIdTransformer imageIdTransformer,
                            final EndpointProvider  endpointProvider,
                            final PageableProvider pageableProvider,
                            final boolean autoInitialize) {
        this(context, downloadManager,imageManager,  networkUtil,  imageIdTransformer, endpointProvider, pageableProvider, autoInitialize, false);
    }

    @Override
    public void onPerformSync(final Account account, final Bundle extras, final String authority, final ContentProviderClient provider, final SyncResult syncResult) {
        BBCLog.d(logTag, "onPerformSync");

        if (networkUtil.isAirplaneModeOn() || !networkUtil.isConnected()) {
            // Only logged; the download is still attempted.
            BBCLog.w(logTag, "Could not perform sync, as no network connection available");
        }

        // The legacy sync runs only when the callback reports true; otherwise nothing further
        // happens and no sync status is sent.
        DownloadTask.canPerformDownload(endpointProvider, new DownloadTask.CanPerformDownloadCallback() {
            @Override
            public void onCanPerformDownload(boolean canPerformDownload) {
                if (canPerformDownload) {
                    DownloadTaskSyncAdapter.this.performLegacySync(extras, syncResult);
                }
            }
        });
    }

    private void performLegacySync(final Bundle extras, final SyncResult syncResult) {
        BBCLog.d(logTag, "onPerformSyncLegacy");

        // Resets a cancellation left over from an earlier sync on this adapter, so only a cancel
        // issued during this run stops it.
        syncCancelled = false;

        long syncStartMillis = new Date().getTime();

        final long lastOpened = SharedPreferencesManager.getAppLastOpened();

        // A stored value of 0 means no open time was recorded, and the sync goes ahead. Example:
        // an app last opened eight days ago is older than the seven-day threshold, so the sync
        // stops here.
        if (lastOpened != 0 && lastOpened < syncStartMillis - DownloadTaskSyncAdapter.TIME_SINCE_OPENED_THRESHOLD) {
            BBCLog.d(logTag, "onPerformSyncLegacy aborting sync as app hasn't been opened in a week");
            return;
        }

        final boolean shouldSyncIfMobile = SharedPreferencesManager.getShouldSyncIfMobile();
        final boolean shouldDownloadImages = SharedPreferencesManager.getDownloadImages();
        final CommonNetworkUtil.ConnectionType connection = networkUtil.getConnectionType();

        // An unknown connection type (null) is treated as mobile, which applies both the mobile
        // preference and the mobile story limit.
        final boolean isOnMobile = connection == null || connection == CommonNetworkUtil.ConnectionType.CONNECTION_MOBILE;

        if (!shouldSyncIfMobile && isOnMobile) {
            BBCLog.d(logTag, "onPerformSyncLegacy aborting sync - on 3g connection and user prefs are to not sync");
            return;
        }

        final boolean manualSync = extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, false);
        // A value of 0 means no earlier sync, which lets the sync proceed. Example: an automatic
        // sync 20 minutes after the last one stops, while a manual one proceeds.
        final long lastSynced = SharedPreferencesManager.getLastAppSync();
        final long thirtyMinutesMillis = 30 * 60 * 1000;

        //We only continue with the sync IF we are doing a manual sync OR if the last sync was at least 30 minutes ago.
        //This gives it a 'sync once every n minutes when auto syncing'
        if (!(lastSynced == 0 || lastSynced <= syncStartMillis - thirtyMinutesMillis || manualSync)) {
            BBCLog.d(logTag, "onPerformSyncLegacy aborting sync as we've synced less than 30 minutes ago");
            return;
        }

        // The timestamp is written before the time-of-day check, so an automatic sync rejected by
        // that check still restarts the 30-minute interval.
        SharedPreferencesManager.setLastAppSync(new Date().getTime());


        final long syncStart = new Date().getTime();
        BBCLog.d(logTag, "onPerformSyncLegacy sync start time : " + syncStart);

        // Only manual syncs report "in progress" here. Every path that reaches the try block
        // reports "finished" in its finally block, even for automatic syncs.
        if (manualSync) {
            BBCLog.d(logTag, "Manual sync");
            setSyncInProgress(true);
        }

        if (!manualSync) {
            final Calendar cal = Calendar.getInstance();
            final int twentyfourHour = cal.get(Calendar.HOUR_OF_DAY);

            // Automatic syncs run only when the hour is between 3 and 21 inclusive. Example: at
            // 22:15 the hour is 22, so the method returns before any download and without sending
            // a status update.
            if (twentyfourHour > 21 || twentyfourHour < 3) {
                return;
            }
        }


        //Find the max number of articles that we should check to download for this collection.
        final int maxStoriesToSync = SyncManager.getInstance().getMaxStoriesToSync(isOnMobile);

        try {
            // Asks SyncEventService to flush its cache before any new content is requested.
            getContext().startService(SyncEventService.createFlushCacheIntent(getContext()));

            final String imageBucketName = "background_download_image_bucket";

            // Width used for every child image in this sync, read from preferences for this bucket
            // name.
            final int imageWidth = SharedPreferencesManager.getImageBucketSize(imageBucketName);

            final List<String> collectionsToSync = SyncManager.getInstance().getSyncTopicIds(isOnMobile);

            BBCLog.i(logTag, "onPerformSyncLegacy, " + collectionsToSync.size() + " collections to sync");

            // Synchronized because worker threads add futures while the sync thread reads and
            // removes them. Iteration in cancelFutures also locks on this list.
            final List<Future<?>> futures = Collections.synchronizedList(new ArrayList<Future<?>>());

            for (final String s : collectionsToSync) {
                BBCLog.i(logTag, "onPerformSyncLegacy, requesting collection " + s);

                // Checked before each collection is submitted. Any futures already queued are
                // cancelled before the method returns through the finally block.
                if (isSyncCancelled()) {
                    cancelFutures(futures);
                    return;
                }

                // One callback instance is shared by the collection download and all of its child
                // downloads. Each success counts an update and checks for cancellation, and each
                // failure is classified by handleSyncError.
                final TaskResult<ItemContent> taskResult = new TaskResult<ItemContent>() {
                    @Override
                    public void onSuccess(ItemContent content) {
                        onContentResult(content);
                    }

                    public void onContentResult(final ItemContent content) {
                        onTaskFinished(syncResult, futures);
                    }

                    @Override
                    public void onFailure(final Throwable e) {
                        handleSyncError(syncResult, e);
                    }
                };

                // The override runs on the task's worker thread. After the collection downloads it
                // queues that collection's children, so the futures list keeps growing while the
                // polling loop below is running.
                futures.add(new DownloadTask(downloadManager, taskResult, endpointProvider, s, Priority.BG_NETWORK) {
                    @Override
                    protected ItemContent work() throws Exception {


                        final ItemContent content = super.work();
                        // Counts the collection download itself. The shared callback's onSuccess
                        // adds another update when this task completes.
                        syncResult.stats.numUpdates++;

                        if (isSyncCancelled()) {
                            cancelFutures(futures);
                        } else {

                            if (content instanceof ItemCollection) {

                                int syncCount = 0;


                                final ItemCollection collection = (ItemCollection) content;
                                // Blocks this worker thread until the pageable provider emits the
                                // collection's children, limited to the textual, video and audio
                                // formats.
                                final List<ItemContent> children = (List<ItemContent>) pageableProvider.getPageableItems(DownloadTaskSyncAdapter.this.getContext(), collection, getSyncableTypes()).toList().toBlocking().first();


                                for (final ItemContent child : children) {

                                    // On Wi-Fi there is no limit, and -1 also means unlimited.
                                    // Example: with a limit of 5 on mobile, children are queued
                                    // while syncCount is 0 to 4 and later ones are skipped.
                                    // Children skipped for an unchanged ETag leave syncCount
                                    // unchanged because of the continue.
                                    if (!isOnMobile || maxStoriesToSync == -1 || syncCount < maxStoriesToSync) {

                                        // A child is re-downloaded unless a stored ETag exists and
                                        // matches the ETag now reported for it. If either value is
                                        // null, the child is downloaded.
                                        final String previousETag = DatabaseManager.get().getEtag(child.getId());

                                        if (previousETag != null) {
                                            final String newETag = child.getETag();

                                            if (previousETag == null) {
                                                BBCLog.i(logTag, "onPerformSyncLegacy, old ETAG is null.");
                                            } else if (newETag == null) {
                                                BBCLog.i(logTag, "onPerformSyncLegacy, new ETAG is null.");
                                            } else if (previousETag.equals(newETag)) {
                                                BBCLog.i(logTag, "onPerformSyncLegacy, child content has same etag, skipping.");
                                                continue;
                                            }

                                        }


                                        BBCLog.i(logTag, "onPerformSyncLegacy, requesting child content " + child.getId());


                                        // The builder submits the task immediately, and the
                                        // returned future is tracked so that cancellation and the
                                        // wait loop cover it.
                                        futures.add(new DownloadTask.Builder(downloadManager, endpointProvider, child.getId())
                                                        .priority(Priority.BG_NETWORK)
                                                        .callback(taskResult)
                                                        .submit()
                                        );


                                        // Images are fetched only when the user preference allows
                                        // it, the connection is not mobile, and the child has an
                                        // index image.
                                        if (shouldDownloadImages && !isOnMobile && child.getIndexImage() != null) {
                                            BBCLog.d(logTag, "onPerformSyncLegacy, requesting child image " + child.getIndexImage().getId() +
                                                    " width " + imageWidth);
                                            final ImageDownloadTask imageDownloadTask = new ImageDownloadTask(new TaskResult<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    onImageResult(aVoid);
                                                }
                                                public void onImageResult(final Void  image) {
                                                    onTaskFinished(syncResult, futures);
                                                }

                                                @Override
                                                public void onFailure(final Throwable e) {
                                                    handleSyncError(syncResult, e);
                                                }
                                            }, imageManager, child, imageIdTransformer, imageWidth);

                                            futures.add(imageDownloadTask.submitSelf());
                                        }

                                        // Incremented only for children that were actually queued,
                                        // so the mobile limit counts downloads rather than
                                        // inspected children.
                                        syncCount++;

                                    } else {
                                        BBCLog.i(logTag, "onPerformSyncLegacy, skipping item");
                                    }
                                }

                            }

                        }
                        // Returning the content passes it to the shared callback's onSuccess.
                        return content;
                    }
                }.submitSelf());
            }

            //wait until all of the futures have finished, up to a maximum of ten minutes.
            final long maxWaitMillis = 1000 * 60 * 10;

            // Each pass removes finished futures and sleeps 500 ms for each one still pending, so
            // a pass with four pending futures takes about two seconds. The ten-minute limit is
            // measured from syncStartMillis, so time spent in the earlier checks counts toward it.
            while (futures.size() > 0 && (System.currentTimeMillis() - syncStartMillis) < maxWaitMillis) {
                for (int i = 0; i < futures.size(); i++) {
                    final Future<?> future = futures.get(i);

                    if (future.isCancelled() || future.isDone()) {
                        futures.remove(future);
                    } else {
                        try {
                            Thread.sleep(500);
                        } catch (final InterruptedException e) {
                            // An interrupt ends the wait and cancels the pending downloads.
                            BBCLog.e(logTag, "onPerformSyncLegacy", e);
                            Thread.currentThread().interrupt();
                            cancelFutures(futures);
                            return;
                        }
                    }
                }
            }

            // Pause before the sync status is reported as finished.
            Thread.sleep(15000);

        } catch (final Exception e) {
            // Any failure ends the sync; the status is reset below.
            BBCLog.e(logTag, "onPerformSyncLegacy", e);
            // Raising numIoExceptions makes syncResult.hasError() true, which the finally block
            // relies on.
            syncResult.stats.numIoExceptions++;
        } finally {

            // The counter is incremented on every run and reset when the sync ends cleanly.
            // Example: the first failing sync leaves it at 1; a second consecutive failing sync
            // reaches 2, sets tooManyRetries and resets it to 0.
            errorCount++;

            //Call this here so that our body of work has finished.
            if (syncResult.hasError()) {
                if (errorCount > 1) {
                    syncResult.tooManyRetries = true;
                    errorCount = 0;
                }
            } else {
                errorCount = 0;
            }

            // Reports "finished" on every exit from the try block, including the cancellation and
            // interrupt returns.
            setSyncInProgress(false);

            BBCLog.d(logTag, "onPerformSyncLegacy finished");
        }
    }

    /**
     * Only IOException, non-killswitch DownloadException and SQLException affect the result.
     * IOException and DownloadException raise the soft-error count and SQLException sets the hard
     * databaseError flag; other throwables are only logged.
     */
    private void handleSyncError(final SyncResult syncResult, final Throwable e) {
        BBCLog.e(logTag, "onPerformSync, error downloading content", e);

        if (e instanceof IOException) {
            syncResult.stats.numIoExceptions++;
        } else if (e instanceof DownloadManager.DownloadException) {
            // a flipped killswitch is not counted as an error
            if (!(e instanceof DownloadManager.KillswitchFlippedException)) {
                syncResult.stats.numIoExceptions++;
            }
        } else if (e instanceof SQLException) {
            syncResult.databaseError = true;
        }
    }

    /**
     * Runs after each successful collection, child or image download, and reports one update per
     * download. It also serves as a cancellation checkpoint while downloads are still completing.
     */
    private void onTaskFinished(final SyncResult syncResult, final List<Future<?>> futures) {
        syncResult.stats.numUpdates++;

        if (isSyncCancelled()) {
            cancelFutures(futures);
        }
    }

    /**
     * Locking the list is required when iterating a synchronized list, and it prevents concurrent
     * adds during the loop. Futures are cancelled with interruption, and a "finished" status is
     * sent each time this runs, even if that happens more than once in a sync.
     */
    private void cancelFutures(final List<Future<?>> futures) {
        BBCLog.i(logTag, "onPerformSync, sync cancelled, cancelling futures and aborting");
        if (futures != null) {
            synchronized (futures) {
                for (final Future<?> f : futures) {
                    f.cancel(true);
                }
            }
        }

        setSyncInProgress(false);
    }

    /**
     * Starts SyncEventService with a status intent rather than updating anything directly.
     */
    private void setSyncInProgress(final boolean inProgress) {
        BBCLog.i(logTag,
                    "Updating sync status to " + (inProgress ? "in progress" : "finished"));

        context.startService(SyncEventService.createSyncUpdateIntent(context, new SyncEventService.SyncStatus(inProgress)));
    }

    /**
     * Only sets the flag. Downloads stop at the next checkpoint, which is the collection loop, a
     * task's work() or a task completion.
     */
    @Override
    public void onSyncCanceled() {
        super.onSyncCanceled();

        BBCLog.d(logTag, "Sync cancelled");
        syncCancelled = true;
    }

    private boolean isSyncCancelled() {
        return syncCancelled;
    }

    /**
     * Builds a new list on each call, so callers cannot change a shared instance.
     */
    private List<ItemContentFormat> getSyncableTypes() {
        final List<ItemContentFormat> syncableTypes = new ArrayList<ItemContentFormat>();

        syncableTypes.add(ItemContentFormat.Textual);
        syncableTypes.add(ItemContentFormat.Video);
        syncableTypes.add(ItemContentFormat.Audio);

        return syncableTypes;
    }


}
