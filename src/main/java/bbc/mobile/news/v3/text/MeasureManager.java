/*
 * Measures an article's XML body in the background into a list of TextMeasureSpec. Builder
 * collects the width, theme paddings, margins, font size and an optional cache key into
 * FlowMeasurements. layout() then either reports a cached list through the callback or submits a
 * MeasureTask to ExecutorManager's executor. The task drains a MeasureModel into a shared list,
 * which getResults() copies under the list's lock. It posts throttled progress and a final
 * completion to a Handler created in layout(), and on success stores the list in a static cache
 * under cacheKey. The static pendingFutures map tracks tasks by key, so they can be cancelled one
 * at a time or all together.
 */
package bbc.mobile.news.v3.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.util.BoundedResultsCache;
import bbc.mobile.news.v3.xml.XmlNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class MeasureManager {

    private static final String TAG = MeasureManager.class.getSimpleName();

    /**
     * This cache is shared by every instance. MeasureTask writes to it only when measuring
     * finishes without an exception, and layout() reads it by cacheKey. It is created with a bound
     * of 4.
     */
    private static final BoundedResultsCache<ArrayList<TextMeasureSpec>> resultsCache = new BoundedResultsCache<>(4);

    /**
     * Running tasks are stored by cacheKey. cancelAll, removeFinishedFutures and the put in
     * layout() lock on this map.
     */
    private static final HashMap<Long, Future<?>> pendingFutures = new HashMap<>();

    private final InArticleViewManager viewManager;
    private final MeasurementListener listener;
    private final List<ViewInserter> inserters;
    private final AdvertStatusProvider advertStatusProvider;
    private final AdvertConfigurationProvider advertConfigurationProvider;
    private FlowMeasurements flowMeasurements;

    /**
     * Static, so the Material indeterminate progress drawable is read only once per process. Code
     * in this package can make new drawables from it.
     */
    static Drawable.ConstantState progressDrawableState;

    private MeasureManagerCallback callback;

    /**
     * This is null until layout(). After that it holds either the cached list or the fresh list
     * that the task is filling.
     */
    private ArrayList<TextMeasureSpec> measureResults;

    private Context context;

    private XmlNode rootNode;

    private boolean promoteFirstImage = false;

    /**
     * This stays 0 when the Builder was given no key, so all such managers share key 0.
     */
    private long cacheKey;
    private boolean allowAdvertising;

    private MeasureManager(Context context, XmlNode rootNode, InArticleViewManager viewManager, MeasurementListener listener, FlowMeasurements flowMeasurements, List<ViewInserter> inserters, boolean promoteFirstImage, boolean allowAdvertising) {
        this.context = context;
        this.flowMeasurements = flowMeasurements;
        this.rootNode = rootNode;
        this.viewManager = viewManager;
        this.listener = listener;
        this.inserters = inserters;
        this.promoteFirstImage = promoteFirstImage;
        this.allowAdvertising = allowAdvertising;
        // The application context must be a BBCNewsApp; any other context throws
        // ClassCastException here.
        ApplicationInjector injector = ((BBCNewsApp) context.getApplicationContext()).getInjector();
        advertStatusProvider = injector.getAdvertStatusProvider();
        advertConfigurationProvider = injector.getAdvertConfigurationProvider();
    }

    public static void clearCache() {
        resultsCache.clear();
    }

    public static void evictFromCache(long cacheKey) {
        resultsCache.removeItem(cacheKey);
    }

    /**
     * Each entry is removed through the iterator before its future is cancelled with interruption.
     * Results that are already cached stay.
     */
    public static void cancelAll() {
        synchronized (pendingFutures) {
            Iterator<Map.Entry<Long, Future<?>>> iterator = pendingFutures.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<Long, Future<?>> entry = iterator.next();
                Future<?> f = entry.getValue();
                iterator.remove();
                f.cancel(true);
            }
        }
    }

    public static void cancel(long cacheKey) {
        // The key is boxed to Long to match the map's keys. A key with no pending task does
        // nothing.
        Future<?> f = pendingFutures.remove(Long.valueOf(cacheKey));

        if (f != null) {
            f.cancel(true);
        }
    }

    /**
     * On a cache hit, only the callback runs. Otherwise any task for the same key is cancelled and
     * a new one is submitted with a fresh result list.
     */
    public void layout() {
        measureResults = resultsCache.getItem(cacheKey);
        // Finished or cancelled entries are dropped first, so the map keeps only tasks that are
        // still running.
        removeFinishedFutures();

        if (measureResults != null) {
            if (callback != null) {
                BBCLog.w(TAG, String.format("Layout, returning because measure complete, calling back %s", cacheKey));
                callback.onMeasureComplete();
            }
            BBCLog.w(TAG, String.format("Layout, returning because measure complete %s", cacheKey));
            return;
        }

        Future<?> future = pendingFutures.get(cacheKey);

        if (future != null) {
            BBCLog.w(TAG, String.format("Layout, cancelling future %s", cacheKey));
            // This interrupts the earlier task for this key. Its map entry is overwritten by the
            // put below.
            future.cancel(true);
        }

        // This list is shared with the task, which appends to it while getResults() may copy it,
        // so both lock on it.
        measureResults = new ArrayList<>();

        MeasureModel model = new MeasureModel(context, rootNode, flowMeasurements, viewManager, listener, inserters,
                promoteFirstImage, allowAdvertising, advertStatusProvider, advertConfigurationProvider);

        // The Handler binds to the calling thread's Looper. layout() must therefore run on a
        // thread that has one, and all callbacks arrive on that thread.
        Handler callBackHandler = new Handler();

        Future<?> f = ExecutorManager.getExecutor().submit(new MeasureTask(model, callBackHandler, measureResults, callback, cacheKey));

        synchronized (pendingFutures) {
            pendingFutures.put(cacheKey, f);
        }
        // Widget_Material_ProgressBar exists only from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cacheProgressDrawable();
        }

    }

    private void cacheProgressDrawable() {
        if (progressDrawableState == null) {
            int[] progressDrawableAttr = {android.R.attr.indeterminateDrawable};
            TypedArray array = context.obtainStyledAttributes(android.R.style.Widget_Material_ProgressBar, progressDrawableAttr);
            // If the style has no drawable for the attribute, the state stays null, and the next
            // layout() tries again.
            if (array.length() > 0 && array.getDrawable(0) != null) {
                progressDrawableState = array.getDrawable(0).getConstantState();
            }
            // The TypedArray must be recycled whether or not a drawable was found.
            array.recycle();
        }
    }

    private void removeFinishedFutures() {
        synchronized (pendingFutures) {
            Iterator<Map.Entry<Long, Future<?>>> iterator = pendingFutures.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<Long, Future<?>> entry = iterator.next();
                Future<?> f = entry.getValue();

                if (f.isCancelled() || f.isDone()) {
                    iterator.remove();
                }
            }
        }
    }

    public List<TextMeasureSpec> getResults() {
        // The field is read once so the null check, the lock and the copy all use the same list.
        ArrayList<TextMeasureSpec> current = measureResults;
        if (current == null) {
            return new ArrayList<>();
        }
        synchronized (current) {
            // A copy is returned, so callers can iterate while the task keeps appending. Before
            // layout() an empty list is returned.
            return new ArrayList<>(current);
        }
    }

    public void setCallback(MeasureManagerCallback callback) {
        this.callback = callback;
    }

    public static class Builder {
        private float maxHeight;
        private float width;
        private ArrayList<ViewInserter> inserters;
        private InArticleViewManager viewManager;
        private MeasurementListener listener;
        private boolean promoteFirstImage = false;
        private boolean halfWidth = false;
        private Context context;

        private int paddingLeft;
        private int paddingRight;
        private int paddingVertical;
        private int imageMarginLeft;
        private int imageMarginRight;
        private float fontSize;
        private Long cacheKey;
        private MeasureManagerCallback callback;
        private boolean allowAdvertising;

        private XmlNode rootNode;

        public static Builder create(Context context, XmlNode rootNode) {
            // maxHeight is fixed at -1 because the Builder has no setter for it.
            return new Builder(context, rootNode, -1);
        }

        private Builder(Context context, XmlNode rootNode, float maxHeight) {
            this.context = context;
            this.rootNode = rootNode;
            // The default width is the full display width in pixels; setWidth replaces it.
            this.width = getScreenWidth();
            this.maxHeight = maxHeight;

            this.inserters = new ArrayList<>();

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);

            TypedValue tv = new TypedValue();

            // The same TypedValue is reused. If a theme attribute is missing, that padding stays 0
            // unless a setter is called.
            if (this.context.getTheme().resolveAttribute(R.attr.storyPaddingLeft, tv, true)) {
                // getDimension converts the value to pixels with the display metrics, and the cast
                // truncates it.
                paddingLeft = (int) tv.getDimension(metrics);
            }

            if (this.context.getTheme().resolveAttribute(R.attr.storyPaddingRight, tv, true)) {
                paddingRight = (int) tv.getDimension(metrics);
            }

            // One vertical margin is later used as both the top and the bottom padding.
            paddingVertical = (int) this.context.getResources().getDimension(R.dimen.story_vertical_margin);
            imageMarginLeft = (int) this.context.getResources().getDimension(R.dimen.story_image_margin_left);
            imageMarginRight = (int) this.context.getResources().getDimension(R.dimen.story_image_margin_right);
            halfWidth = this.context.getResources().getBoolean(R.bool.body_images_halfwidth);
            fontSize = SharedPreferencesManager.getFontSize();
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setViewManager(InArticleViewManager viewManager) {
            this.viewManager = viewManager;
            return this;
        }

        public Builder setListener(MeasurementListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPromoteFirstImage(boolean promote) {
            this.promoteFirstImage = promote;
            return this;
        }

        public Builder setCacheKey(long cacheKey) {
            // The configuration's int hash is widened and added, so one article measured under two
            // configurations gets two keys. For example, a hash of 1000 and key 42 give 1042.
            this.cacheKey = context.getResources().getConfiguration().hashCode() + cacheKey;
            return this;
        }

        public Builder setCallback(MeasureManagerCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder addInserter(ViewInserter inserter) {
            this.inserters.add(inserter);
            return this;
        }

        public Builder setAllowAdvertising(boolean allowAdvertising) {
            this.allowAdvertising = allowAdvertising;
            return this;
        }

        public MeasureManager build() {
            FlowMeasurements fm = new FlowMeasurements(maxHeight,
                    width,
                    paddingLeft,
                    paddingRight,
                    paddingVertical,
                    paddingVertical,
                    imageMarginLeft,
                    imageMarginRight,
                    fontSize,
                    halfWidth);

            MeasureManager measureManager = new MeasureManager(context, rootNode, viewManager, listener, fm, inserters, promoteFirstImage, allowAdvertising);

            // Without setCacheKey the manager keeps its default key of 0.
            if (cacheKey != null) {
                measureManager.cacheKey = cacheKey;
            }

            measureManager.setCallback(callback);

            return measureManager;
        }


        private float getScreenWidth() {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            return size.x;
        }

    }

    public interface MeasureManagerCallback {
        void onMeasureComplete();

        void onMeasureProgress();
    }


    /**
     * Runs on the executor thread. It appends specs to the list it shares with MeasureManager and
     * reports back through the Handler.
     */
    static class MeasureTask implements Priority.PrioritisedObject, Runnable {

        private MeasureModel model;
        private Handler handler;
        private ArrayList<TextMeasureSpec> results;
        private MeasureManagerCallback callback;
        private long cacheKey;
        /**
         * Because this starts at 0, the first spec always posts progress.
         */
        private long lastCallbackTime = 0;


        private MeasureTask(MeasureModel model, Handler handler, ArrayList<TextMeasureSpec> results, MeasureManagerCallback callback, long cacheKey) {
            this.model = model;
            this.handler = handler;
            this.results = results;
            this.callback = callback;
            this.cacheKey = cacheKey;
        }

        @Override
        public void run() {
            try {
                while (model.hasNext()) {
                    TextMeasureSpec spec = model.next();

                    if (spec != null) {
                        // This uses the same lock as getResults(), so a copy never sees a list in
                        // the middle of a change.
                        synchronized (results) {
                            results.add(spec);
                        }

                        if (callback != null) {
                            // We always callback for the first three results so the user experiences as
                            // short a delay as possible
                            if (SystemClock.uptimeMillis() - lastCallbackTime > 750 || results.size() < 4) {
                                // Progress is posted only while the list holds fewer than 4 specs,
                                // or when more than 750 ms have passed since the last post. For
                                // example, specs 1 to 3 always post, and a 4th spec 200 ms after
                                // the 3rd does not.
                                lastCallbackTime = SystemClock.uptimeMillis();
                                handler.post(callback::onMeasureProgress);
                            }
                        }
                    }
                }
                // The cache is filled only when the loop ends normally. If an exception is thrown,
                // this step is skipped and the partial list is not cached.
                resultsCache.putItem(cacheKey, results);
            } catch (Exception ex) {
                BBCLog.e(TAG, "CAUGHT EXCEPTION", ex);
            }

            // Completion is posted even after an exception, so the caller is told once, in either
            // case.
            if (callback != null) {
                handler.post(() -> notifyFinished());
            }

            // This drops the task's references, so the model, list and handler are no longer kept
            // reachable through it. The callback is cleared later, in notifyFinished.
            results = null;
            handler = null;
            model = null;
        }

        /**
         * This runs on the Handler's thread, then clears the callback so it is not kept after the
         * single completion.
         */
        void notifyFinished() {
            callback.onMeasureComplete();
            callback = null;
        }

        @Override
        public Priority getPriority() {
            return Priority.ARTICLE_RENDERING;
        }
    }
}
