/*
 * Downloads the index image of a content item at a given width as a background task. work() builds
 * the image href through the ImageIdTransformer and looks up the cached file for that href in
 * SyncEventService. It fetches through ImageManager only when that file does not exist yet. The
 * task always returns null, so the callback gets no value.
 */
package bbc.mobile.news.v3.executors.tasks;

import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.provider.SyncEventService;

import java.io.File;

public class ImageDownloadTask extends PriorityCallbackTask {

    private static final String TAG = ImageDownloadTask.class.getSimpleName();

    private final int width;
    private final ItemContent item;
    private final ImageIdTransformer imageIdTransformer;
    private final ImageManager imageManager;

    @Override
    protected Object work() throws Exception {
        return downloadImage();
    }


    public ImageDownloadTask(TaskResult<Void> callback, ImageManager imageManager, ItemContent item,
                             ImageIdTransformer imageIdTransformer,
                             int width) {
        super(callback);
        this.item = item;
        this.width = width;
        this.imageIdTransformer = imageIdTransformer;
        this.imageManager = imageManager;
    }

    protected Void downloadImage() throws Exception {
        // This requires the item to have an index image. The transformer maps its id and the width
        // to an href, and that same href then keys the cache lookup.
        String imageHref =
                imageIdTransformer.transform(item.getIndexImage().getId(), width);

        File file = SyncEventService.getCachedFile(imageHref);

        // File existence is the only check, so an image already cached for this href and width is
        // never fetched again.
        if (!file.exists()) {
            BBCLog.d(TAG, "Fetching " + imageHref);
            ImageRequest.with(imageManager)
                    .load(imageHref)
                    .fetch();

        } else {
            BBCLog.d(TAG,  imageHref + " already cached, so skipping.");
        }

        return null;
    }

    @Override
    public Priority getPriority() {
        // This places the task in the executor's BG_NETWORK priority class, in line with other
        // background network work.
        return Priority.BG_NETWORK;
    }
}
