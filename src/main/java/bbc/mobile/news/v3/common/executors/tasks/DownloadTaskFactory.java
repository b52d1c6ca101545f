/*
 * Serves item requests by first checking that the content and resolver endpoints are available,
 * then submitting a DownloadTask with default settings for the requested id. The check and the
 * download both run on the priority pool.
 */
package bbc.mobile.news.v3.common.executors.tasks;

import bbc.mobile.news.v3.common.managers.ItemContentManager;
import bbc.mobile.news.v3.common.managers.itemcontent.ItemMetadata;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import rx.Observable;

public class DownloadTaskFactory implements ItemContentManager {

    private final DownloadManager downloadManager;

    private final EndpointProvider endpointProvider;

    public DownloadTaskFactory(DownloadManager downloadManager, EndpointProvider endpointProvider) {
        this.downloadManager = downloadManager;
        this.endpointProvider = endpointProvider;
    }

    @Override
    public void getItem(TaskResult<ItemContent> callback, String id) {
        // The check's callback, and so startDownloadIfAllowed, runs on a pool thread.
        DownloadTask.canPerformDownload(endpointProvider, passed -> startDownloadIfAllowed(id, callback, passed));
    }

    void startDownloadIfAllowed(String id, TaskResult callback, boolean passed) {
        if (passed) {
            final DownloadTask.Builder downloadTaskBuilder = new DownloadTask.Builder(downloadManager, endpointProvider, id);
            downloadTaskBuilder.callback(callback);
            downloadTaskBuilder.submit();
        } else {
            // Unlike a download result, this failure is delivered directly on the thread that ran
            // the check, not posted to the main thread.
            callback.onFailure(new RuntimeException("Unable to perform download"));
        }
    }

    @Override
    public Observable<ItemContent> getItem(ItemMetadata itemMetadata) {
        throw new RuntimeException("Not implemented");
    }
}
