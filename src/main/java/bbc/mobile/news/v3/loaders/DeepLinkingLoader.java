/*
 * Downloads one ItemContent from the given url each time the loader is forced to load. It delivers
 * a LoaderResults that holds either the content or the failure's throwable. The task's Future is
 * kept so that onStopLoading can cancel the download.
 */
package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.loaders.GenericLoader;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.concurrent.Future;

public class DeepLinkingLoader extends GenericLoader<GenericLoader.LoaderResults<ItemContent>> {
    private final String url;
    private Future<?> loadTask = null;

    public DeepLinkingLoader(Context context, Bundle args, String url) {
        super(context, args);

        this.url = url;
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();

        startDownload();
    }

    private void startDownload() {
        DownloadTask task = new DownloadTask(new TaskResult<ItemContent>() {
            @Override
            public void onSuccess(ItemContent itemContent) {
                deliverSuccess(itemContent);
            }

            // Called only from onSuccess, and wraps the content as a successful LoaderResults.
            public void deliverSuccess(ItemContent itemContent) {
                deliverResult(new LoaderResults<>(itemContent));
            }

            @Override
            public void onFailure(Throwable throwable) {
                deliverResult(new LoaderResults<ItemContent>(throwable));
            }
        }, url);
        // Replaces any previous Future, so only the most recent download is cancelled when loading
        // stops.
        loadTask = task.submitSelf();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();

        if (this.loadTask != null) {
            // Passing false lets a task that is already running finish; only a task that has not
            // started yet is stopped from running.
            this.loadTask.cancel(false);
        }
    }
}
