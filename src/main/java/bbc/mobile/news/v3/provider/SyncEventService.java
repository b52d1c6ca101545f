/*
 * Runs the app's background jobs one intent at a time on the IntentService worker thread. The
 * static factories build intents carrying one of the action strings, and onHandleIntent routes
 * each intent to analytics, the event bus, a manager update or the widget path. On the widget
 * path, a download check leads to refreshWidgets, which reads widget ids from the widget
 * preferences and fetches each widget's content with DownloadTask. That content's relation images
 * are queued through cacheRelationImages to downloadImage, which writes them to the cache
 * directory under the decimal hashCode of the image href; the widget's stored position is reset
 * and the matching provider class redraws it. onCreate must inject the fields before any intent is
 * handled.
 */
package bbc.mobile.news.v3.provider;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.appwidget.GridViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.StackViewWidgetProvider;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.executors.tasks.TaskResultAdapter;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.managers.SearchManager;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.content.model.content.ContentUtils;
import bbc.mobile.news.v3.managers.LayoutManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okio.ByteString;

/**
 * IntentService that handles its actions on its worker thread: flushing cached analytics,
 * refreshing home-screen widgets, forwarding sync status to the event bus, and the scheduled
 * updates of the policy, layouts and search topics. Intents are handled one at a time, in arrival
 * order.
 */
@SuppressWarnings("WeakerAccess")
public class SyncEventService extends IntentService {

    private static final String TAG = SyncEventService.class.getSimpleName();

    /**
     * Each action is the canonical class name plus a suffix, which keeps these strings apart from
     * actions built on other class names. This one is private and is reachable only through
     * createFlushCacheIntent.
     */
    private static final String FLUSH_CACHE_ACTION = SyncEventService.class.getCanonicalName() + ".flushCache";
    public static final String WIDGET_UPDATE_ACTION = SyncEventService.class.getCanonicalName() + ".widgetUpdate";
    public static final String SYNC_UPDATE_ACTION = SyncEventService.class.getCanonicalName() + ".syncUpdate";
    public static final String POLICY_UPDATE_ACTION = SyncEventService.class.getCanonicalName() + ".policyUpdate";
    public static final String LAYOUT_UPDATE_ACTION = SyncEventService.class.getCanonicalName() + ".layoutUpdate";
    public static final String SEARCH_UPDATE_ACTION = SyncEventService.class.getCanonicalName() + ".searchUpdate";

    @Inject
    AppConfigurationProvider appConfigurationProvider;

    /**
     * Turns an index image id into the href that downloadImage loads and whose hashCode names the
     * cached file.
     */
    @Inject
    ImageIdTransformer imageIdTransformer;

    @Inject
    EndpointProvider endpointProvider;

    /**
     * Passed to every DownloadTask built in refreshWidgets.
     */
    @Inject
    OkHttpDownloadManager downloadManager;

    /**
     * Used by downloadImage, through ImageRequest, to fetch the bitmap.
     */
    @Inject
    ImageManager imageManager;

    public SyncEventService() {
        super("SyncEventService");
        // With redelivery on, an intent whose onHandleIntent had not finished when the process was
        // killed is delivered again once the service restarts. A widget refresh or manager update
        // is then retried rather than lost.
        setIntentRedelivery(true);
    }

    @Override
    public void onCreate() {
        // super.onCreate starts the IntentService worker thread. Injection follows, so the @Inject
        // fields are set before the first onHandleIntent call reads them.
        super.onCreate();

        ((BBCNewsApp)getApplication()).getInjector().injectSyncEventService(this);

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent carries no action, so nothing is done.
        if (intent == null) {
            return;
        }

        // The branches are separate if statements, but an intent has one action and the six
        // constants all differ, so at most one branch runs. An unrecognised action does nothing.
        if (FLUSH_CACHE_ACTION.equals(intent.getAction())) {
            CommonManager.get().getAnalyticsManager().sendCachedAnalyticsEvents();
        }

        if (WIDGET_UPDATE_ACTION.equals(intent.getAction())) {
            // Widgets are refreshed only if DownloadTask reports that downloads are allowed for
            // the current endpoints. The answer arrives through this callback rather than as a
            // return value.
            DownloadTask.canPerformDownload(endpointProvider, new DownloadTask.CanPerformDownloadCallback() {
                @Override
                public void onCanPerformDownload(boolean canPerformDownload) {
                    handleCanPerformDownload(canPerformDownload);
                }
            });
        }

        if (SYNC_UPDATE_ACTION.equals(intent.getAction())) {
            // Forwards the SyncStatus that createSyncUpdateIntent put in; an intent without that
            // extra sends null.
            EventBus.get().send(intent.getSerializableExtra("extraSyncStatus"));
        }

        // The repeating alarms of the policy, layout and search-topic files land here, on the
        // worker thread their downloads need.
        if (POLICY_UPDATE_ACTION.equals(intent.getAction())) {
            PolicyManager.get().update();
        }

        if (LAYOUT_UPDATE_ACTION.equals(intent.getAction())) {
            LayoutManager.getInstance().update();
        }

        if (SEARCH_UPDATE_ACTION.equals(intent.getAction())) {
            SearchManager.get().updateSearch();
        }
    }

    /**
     * A false answer skips the refresh, leaving the widgets as they were.
     */
    void handleCanPerformDownload(boolean canPerformDownload) {
        if (canPerformDownload) {
            refreshWidgets();
        }
    }

    /**
     * Only ItemCollection results are handled; any other content, including null, fails the
     * instanceof check and nothing happens. Each story relation that has an index image gets a
     * background download, unless its cache file already exists.
     */
    private void cacheRelationImages(final ItemContent result) {
        if (result instanceof ItemCollection) {
            List<ItemContent> children = ContentUtils.filterStories(result.getRelations());
            for (ItemContent c: children) {
                if (c.getIndexImage() != null) {
                    final String imageHref = imageIdTransformer.transform(c.getIndexImage().getId(), 400);
                    // The cache name is the decimal String of the href's hashCode, which can be
                    // negative: a hash of -42 gives cacheDir/-42. Two hrefs with equal hashCodes
                    // map to one file, and once it exists the second is skipped.
                    final File file = new File(ContextManager.getContext().getCacheDir() + "/" + String.valueOf(imageHref.hashCode()));
                    if (!file.exists()) {
                        // The download is handed to ExecutorManager's executor at BG_NETWORK
                        // priority instead of running inside this loop.
                        ExecutorManager.getExecutor().submit(new PriorityRunnable() {
                            @Override
                            public void run() {
                                downloadImage(imageHref);
                            }

                            @Override
                            public Priority getPriority() {
                                return Priority.BG_NETWORK;
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Loads the bitmap through imageManager and writes it to the cache file that
     * cacheRelationImages checks, but only if a non-null bitmap came back. Load and write failures
     * are logged as warnings and never thrown. A failed image therefore leaves no file and is
     * requested again on a later refresh.
     */
    public void downloadImage(String imageHref) {
        boolean success = false;
        Bitmap bitmap = null;

        try {
            bitmap = ImageRequest.with(imageManager).load(imageHref).get();
            success = bitmap != null;
        } catch (Exception e) {
            BBCLog.w(TAG, "Image load error: " + e.getMessage());
        }

        // Write cached image
        if (success) {
            try {
                // Uses the same path formula as cacheRelationImages. The two must stay identical,
                // or written files would never be found and images would download on every
                // refresh.
                final File file = new File(ContextManager.getContext().getCacheDir() + "/" + String.valueOf(imageHref.hashCode()));
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                BBCLog.w(TAG, "Cached image load error: " + e.getMessage());
            }
        }
    }

    /**
     * Returns the MD5 of the string's UTF-8 bytes as hex, always 32 characters because the digest
     * is 16 bytes. MD5 and UTF-8 are required on every Java platform, so the checked exceptions
     * become an AssertionError instead of being declared.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] md5bytes = digest.digest(s.getBytes("UTF-8"));

            return ByteString.of(md5bytes).hex();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds cacheDir/<md5 hex of the name>.1 without creating the file or checking that it
     * exists, so callers must test exists() themselves.
     */
    public static File getCachedFile(String remoteFileName) {
        return new File(ContextManager.getContext().getCacheDir() + "/" + md5(remoteFileName) + ".1");
    }

    /**
     * appWidgetId must be a decimal integer string, or Integer.valueOf throws
     * NumberFormatException. Provider names other than the three widget classes are ignored.
     */
    private void updateWidgetProvider(String appWidgetId, String providerName) {
        if (GridViewWidgetProvider.class.getName().equals(providerName)) {
            GridViewWidgetProvider.refreshWidget(this, Integer.valueOf(appWidgetId));
        } else if (HeadlineViewWidgetProvider.class.getName().equals(providerName)) {
            HeadlineViewWidgetProvider.refreshWidget(this, Integer.valueOf(appWidgetId));
        } else if (StackViewWidgetProvider.class.getName().equals(providerName)) {
            StackViewWidgetProvider.refreshWidget(this, Integer.valueOf(appWidgetId));
        }
    }

    /**
     * Walks every widget id stored as a key in the widget preferences. A null value or the my_news
     * path downloads every followed item, then resets the widget's entry in widget_shared_position
     * to 0 and redraws the widget. Any other value is taken as a single content id, and that
     * widget is redrawn from the success or failure callback. There the position is reset only on
     * success.
     */
    private void refreshWidgets() {
        final SharedPreferences prefs = SharedPreferencesManager.getWidgetSharedPreferences(ContextManager.getContext());
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
        for (final String appWidgetId : prefs.getAll().keySet()) {
            // Keys must be decimal widget ids; a non-numeric key throws NumberFormatException,
            // which is not caught here and ends the whole refresh. An id the AppWidgetManager no
            // longer knows returns null and is skipped, so stale preference entries are ignored.
            AppWidgetProviderInfo appWidgetInfo = widgetManager.getAppWidgetInfo(Integer.valueOf(appWidgetId));
            if (appWidgetInfo == null || appWidgetInfo.provider == null) {
                continue;
            }
            final String providerName = appWidgetInfo.provider.getClassName();

            String guidAndType = prefs.getString(String.valueOf(appWidgetId), null);
            if (guidAndType == null || "/newsapps/news/my_news".equals(guidAndType)) {
                // Iteration runs over a new ArrayList filled here, not over the collection
                // getFollowed returned.
                List<FollowModel> follows = new ArrayList<FollowModel>(CommonManager.get().getFollowManager().getFollowed());
                for (FollowModel f: follows) {
                    try {
                        // Each follow id gets its own task, and an exception for one is logged by
                        // the catch before the loop moves to the next follow. Only onSuccess is
                        // overridden, so only successful results reach cacheRelationImages.
                        new DownloadTask.Builder(downloadManager, endpointProvider, f.getId())
                                .priority(Priority.BG_NETWORK)
                                .callback(new TaskResultAdapter() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        handleItemContent((ItemContent) result);
                                    }

                                    public void handleItemContent(final ItemContent result) {
                                        cacheRelationImages(result);
                                    }
                                })
                                .build().call();
                    } catch (Exception e) {
                        BBCLog.w(TAG, "Widget image fetch error: " + e.getMessage());
                    }
                }
                // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the reset value is
                // stored before updateWidgetProvider runs.
                SharedPreferences sharedPref = getSharedPreferences("widget_shared_position", 0);
                SharedPreferences.Editor editor = sharedPref.edit();

                editor.putInt(String.valueOf(appWidgetId), 0);
                editor.commit();

                // Runs once per widget, after call() has been invoked for every follow, whether
                // those calls succeeded or not.
                updateWidgetProvider(appWidgetId, providerName);
            } else {
                try {
                    // In this branch the stored preference value is itself the id handed to
                    // DownloadTask.
                    new DownloadTask.Builder(downloadManager, endpointProvider, guidAndType)
                            .callback(new TaskResult()
                            {
                                @Override
                                public void onSuccess(Object result)
                                {
                                    handleItemContent((ItemContent) result);
                                }

                                public void handleItemContent(final ItemContent result){
                                    cacheRelationImages(result);
                                    // Same reset as in the followed-topics branch, but reached
                                    // only once this content has loaded.
                                    SharedPreferences sharedPref = getSharedPreferences("widget_shared_position", 0);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    editor.putInt(String.valueOf(appWidgetId), 0);
                                    editor.commit();
                                    updateWidgetProvider(appWidgetId, providerName);
                                }

                                @Override
                                public void onFailure(Throwable ex)
                                {
                                    // On failure the widget is still redrawn, with its entry in
                                    // widget_shared_position left unchanged.
                                    updateWidgetProvider(appWidgetId, providerName);
                                }
                            })
                            .priority(Priority.BG_NETWORK)
                            .build().call();
                } catch (Exception e) {
                    // Exceptions thrown by build() or call() are logged, and the loop continues
                    // with the next widget.
                    BBCLog.w(TAG, "Widget image fetch error: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Only builds the intent aimed at this service; the caller still has to start it.
     */
    public static Intent createFlushCacheIntent(Context context) {
        return new Intent(context, SyncEventService.class).setAction(FLUSH_CACHE_ACTION);
    }

    /**
     * SyncStatus is Serializable, so it can travel as an extra under the same key that
     * onHandleIntent reads.
     */
    public static Intent createSyncUpdateIntent(Context context, SyncStatus syncStatus) {
        return new Intent(context, SyncEventService.class).setAction(SYNC_UPDATE_ACTION).putExtra("extraSyncStatus", syncStatus);
    }

    /**
     * Payload forwarded to the event bus; isSyncing is fixed at construction.
     */
    public static class SyncStatus implements Serializable {

        /**
         * A fixed serial version, so an instance serialized into an intent extra deserializes
         * against the same class version.
         */
        private static final long serialVersionUID = 1L;

        public final boolean isSyncing;

        public SyncStatus(boolean isSyncing) {
            this.isSyncing = isSyncing;
        }

    }

}
