/*
 * Downloads one content item by id, reading it from the app's assets when the id has the asset
 * prefix and from the network otherwise. It then parses the JSON with Gson and stores the item in
 * the database. The work runs on the priority pool, and PriorityResultTask posts the outcome to
 * the main thread, where CallbackAdapter forwards it to the caller's callback if there is one. A
 * 202 reply reschedules a copy of the task after the reply's max age, passing the retry count
 * along. canPerformDownload checks the content and resolver endpoints, and PolicyManagerEndpoints
 * supplies endpoints from PolicyManager.
 */
package bbc.mobile.news.v3.common.executors.tasks;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.TopicOverrideProvider;
import bbc.mobile.news.v3.common.util.AssetUtils;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class DownloadTask extends PriorityCallbackTask<ItemContent> {

    static final String TAG = DownloadTask.class.getSimpleName();

    private final DownloadManager downloadManager;

    private final String itemId;

    private final EndpointProvider endpointProvider;

    /**
     * Number of 202 backoffs already taken by earlier copies of this task; the fifth 202 fails the
     * task instead of retrying.
     */
    private int retryCount = 0;

    /**
     * When true, the id goes to processUri with the resolver flag and the parsed item keeps the id
     * it came back with.
     */
    private boolean forResolver = false;

    /**
     * Also decides whether a stored item may be overwritten from the background; see work.
     */
    private Priority priority = Priority.USER_NETWORK;

    /**
     * Null skips topic overrides.
     */
    private TopicOverrideProvider topicOverrideProvider;
    
    public interface CanPerformDownloadCallback {
        public void onCanPerformDownload(boolean passed);
    }
    
    private DownloadTask(DownloadManager downloadManager, TaskResult<ItemContent> callback,
                         EndpointProvider endpointProvider, String itemId, int backoffCount,
                         Priority priority, boolean forResolver, TopicOverrideProvider topicOverrideProvider) {
        // The caller's callback is wrapped so that a null callback is tolerated on both outcomes.
        super(new CallbackAdapter(callback, itemId));
        this.downloadManager = downloadManager;
        this.itemId = itemId;
        this.retryCount = backoffCount;
        this.priority = priority;
        this.forResolver = forResolver;
        this.endpointProvider = endpointProvider;
        this.topicOverrideProvider = topicOverrideProvider;
    }
    
    @Deprecated
    public DownloadTask(DownloadManager download, TaskResult<ItemContent> callback, EndpointProvider endpointProvider,
                    String itemId,
                    Priority priority) {
        // First attempt, not for the resolver, without topic overrides.
        this(download, callback, endpointProvider, itemId, 0, priority, false, null);
    }

    /**
     * For loaders, which hold no injected services: downloads through the shared download manager
     * at user priority, with the endpoints of the policy that PolicyManager holds.
     */
    public DownloadTask(TaskResult<ItemContent> callback, String itemId) {
        this(OkHttpDownloadManager.get(), callback, new PolicyManagerEndpoints(), itemId, 0, Priority.USER_NETWORK, false, null);
    }

    @Override
    protected ItemContent work() throws Exception {
        ItemContent content = null;
        Map<String, String> headers = new HashMap<>();
        // Sent only on the network path; asset reads ignore it.
        headers.put("Accept", "application/json");

        DownloadManager.DownloadResponse response;

        if(itemId.startsWith("file:///android_asset/")) {
            // The rest of the id after the prefix is the asset's path.
            String substringItemId = itemId.substring("file:///android_asset/".length());
            String data = AssetUtils.loadFileFromAssets(substringItemId);
            int code = 200;

            // An asset body of exactly "404" marks a missing asset; it becomes an empty 404 reply
            // and falls to the error branch.
            if("404".equals(data)) {
                data = "";
                code = 404;
            }

            // Built like a network reply with no max age, and successful only for 200.
            response = new DownloadManager.DownloadResponse(code, data, "", 0, code == 200);
        } else {
            // A malformed URL throws here and is reported as a failure, like any other exception
            // from work.
            response = downloadManager.openSync(new URL(downloadManager.processUri(endpointProvider, itemId, forResolver)), headers);
        }

        if (response.code == 200) {
            if (response.content != null) {
                Gson gson = CommonManager.get().getGson();
                ItemContent item = gson.fromJson(response.content, ItemContent.class);

                if (item != null) {
                    // Ordinary downloads are stored under the requested id, so a later lookup by
                    // that id finds them even if the feed returned another.
                    if(!forResolver && !itemId.equals(item.getId())) {
                        BBCLog.w(TAG, "Changing id to match requested ID");
                        item.setId(itemId);
                    }

                    item.setFetchedTime(new Date());

                    if (topicOverrideProvider != null && item instanceof ItemCollection)
                    {
                        topicOverrideProvider.applyTopicOverridesToItemCollection((ItemCollection)item);
                    }

                    // True for USER_NETWORK and any priority declared before it in the enum; later
                    // ones pass false.
                    boolean backgroundOverwrite = priority.ordinal() <= Priority.USER_NETWORK.ordinal();
                    DatabaseManager.get().addContent(item, backgroundOverwrite);

                    content = item;
                } else {
                    throw new DownloadManager.DownloadException(response.code, "Unable to unmarshall data into model");
                }
            } else {
                throw new DownloadManager.DownloadException("Content is null but 200 response code");
            }
        } else if (response.code == 304) {
            BBCLog.d(TAG, "Download successful, response 304");

            // Not modified: the stored copy is returned, with its fetched time refreshed in memory
            // and in the database.
            ItemContent contentFromDatabase = DatabaseManager.get().getItem(itemId);
            contentFromDatabase.setFetchedTime(new Date());
            DatabaseManager.get().updateFetchedTime(itemId, contentFromDatabase.getFetchedTime());

            content = contentFromDatabase;
        } else if (response.code == 202) {
            if(response.maxAge > 0) {
                // Worked example: a first task starts at 0 and schedules a copy with 1, and the
                // copy holding 4 reaches 5 and throws, so at most four retries follow the first
                // attempt.
                retryCount++;

                if(retryCount != 5) {
                    DownloadTask newTask = new DownloadTask(downloadManager, callback, endpointProvider, itemId, retryCount, priority, forResolver, topicOverrideProvider);
                    // The retry now holds this task's callback adapter; with the field null, this
                    // task's null result posts nothing to the caller.
                    callback = null;
                    // The scheduler thread only waits out the delay; the retry's call is then
                    // queued on the priority pool.
                    ExecutorManager.getSchedulerExecutor().schedule(() -> { newTask.submitSelf(); }, response.maxAge, TimeUnit.SECONDS);
                } else {
                    throw new IOException("Too many backoffs");
                }
            } else {
                // A 202 without a positive max age cannot be waited out and fails the task.
                throw new RuntimeException("Max age is less than or equal to zero");
            }
        } else {
            // Any other code, including a 404 from an asset, fails with the code and the processed
            // URI.
            throw new DownloadManager.DownloadException(response.code, String.format("Error loading content: %s", downloadManager.processUri(endpointProvider, itemId, forResolver)));
        }

        // Null only on the 202 path, after a retry is scheduled.
        return content;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return String.format("Download task %s", itemId);
    }

    /**
     * Checks both endpoints on the BG_NETWORK pool; the trampoline runs the callback on the thread
     * that emits the result, not the main thread. Exactly one call follows: the combined flag, or
     * false on any error.
     */
    public static void canPerformDownload(EndpointProvider endpointProvider, CanPerformDownloadCallback canPerformDownloadCallback)
    {
        endpointProvider.areAllEndpointsAvailable(new EndPointParams.EndPoint[]{EndPointParams.EndPoint.CONTENT, EndPointParams.EndPoint.RESOLVER})
                .subscribeOn(PriorityExecutorScheduler.getScheduler(Priority.BG_NETWORK))
                .observeOn(Schedulers.trampoline())
                .subscribe(canPerform -> {
                    if (!canPerform) {
                        BBCLog.w(TAG, "Could not perform download as either Content or Resolver endoint unavailable");
                    }
                    canPerformDownloadCallback.onCanPerformDownload(canPerform);
                }, throwable -> {
                    BBCLog.w(TAG, "Failed to get endpoint status.  Error was: " + throwable.getMessage());
                    canPerformDownloadCallback.onCanPerformDownload(false);
                });
    }

    /**
     * The endpoints of the policy PolicyManager holds; an endpoint is available when the kill
     * switch is off and its flagpole is green.
     */
    private static class PolicyManagerEndpoints implements EndpointProvider {

        /**
         * Reads the current policy model on each call, so the values follow policy updates.
         */
        private static EndPointParams params(EndPointParams.EndPoint endpoint) {
            return PolicyManager.get().getModel().getEndpoint(endpoint);
        }

        @Override
        public String getUrl(EndPointParams.EndPoint endpoint) {
            EndPointParams params = params(endpoint);
            return params != null ? params.getHref() : null;
        }

        @Override
        public Observable<EndpointStatus> getEndpointStatus(EndPointParams.EndPoint endpoint) {
            // Deferred until subscription, so the status is read on the subscribing thread.
            return Observable.fromCallable(() -> {
                EndPointParams params = params(endpoint);
                // A missing endpoint and a flipped kill switch both mean the endpoint cannot be
                // used.
                if (params == null || PolicyManager.get().getModel().isKillSwitchFlipped()) {
                    return EndpointStatus.STATE_CANNOT_INTERACT;
                }
                return params.isFlagpoleGreen() ? EndpointStatus.STATE_AVAILABLE : EndpointStatus.STATE_MARKED_DOWN;
            });
        }

        @Override
        public Observable<Boolean> isEndpointAvailable(EndPointParams.EndPoint endpoint) {
            return getEndpointStatus(endpoint).map(status -> status == EndpointStatus.STATE_AVAILABLE);
        }

        @Override
        public Observable<Boolean> areAllEndpointsAvailable(EndPointParams.EndPoint[] endpoints) {
            // Emits one value: false as soon as any endpoint is unavailable, otherwise true; an
            // empty array gives true.
            return Observable.from(endpoints).flatMap(this::isEndpointAvailable).all(available -> available);
        }

        @Override
        public Long getTtlMillis(EndPointParams.EndPoint endpoint) {
            EndPointParams params = params(endpoint);
            // A missing endpoint reports a TTL of 0.
            return params != null ? (long) params.getTtlMillis() : 0L;
        }
    }

    /**
     * Null-safe wrapper around the caller's callback; a retry wraps the previous task's adapter
     * again.
     */
    private static class CallbackAdapter implements TaskResult<ItemContent> {

        private final TaskResult<ItemContent> callback;

        private final String itemId;

        @Override
        public void onSuccess(ItemContent result) {
            deliverResult(result);
        }

        CallbackAdapter(TaskResult<ItemContent> callback, String itemId) {
            this.callback = callback;
            this.itemId = itemId;
        }

        @Override
        public void onFailure(Throwable ex) {
            if(callback != null) {
                callback.onFailure(ex);
            }
        }

        public void deliverResult(ItemContent result) {
            if(callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    /**
     * Defaults: user priority, not for the resolver, no callback, no topic overrides, retry count
     * 0.
     */
    public static class Builder {

        private final DownloadManager downloadManager;

        private final String itemId;

        private TaskResult<ItemContent> callback;

        private Priority priority = Priority.USER_NETWORK;

        private boolean forResolver = false;

        private final EndpointProvider endpointProvider;

        private TopicOverrideProvider topicOverrideProvider;

        public Builder(DownloadManager downloadManager, EndpointProvider endpointProvider, String itemId) {
            this.downloadManager = downloadManager;
            this.itemId = itemId;
            this.endpointProvider = endpointProvider;
        }

        public Builder callback(TaskResult<ItemContent> callback) {
            this.callback = callback;
            return this;
        }

        public Builder priority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder forResolver(boolean forResolver) {
            this.forResolver = forResolver;
            return this;
        }

        public Builder topicOverrideUtils(TopicOverrideProvider topicOverrideProvider) {
            this.topicOverrideProvider = topicOverrideProvider;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(downloadManager, callback, endpointProvider, itemId, 0, priority, forResolver, topicOverrideProvider);
        }

        /**
         * Builds a first attempt and queues it on the priority pool; the Future yields null on
         * failure, as PriorityResultTask swallows the exception.
         */
        public Future<?> submit() {
            DownloadTask downloadTask = build();
            return downloadTask.submitSelf();
        }
    }
}
