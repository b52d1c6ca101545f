package bbc.mobile.news.v3.common.loaders;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.Loader;

import bbc.mobile.news.v3.common.util.BBCLog;

/**
 * A Loader implementation that keeps the last delivered results and releases them when the loader is reset.
 *
 * @param <D>   the data type that this loader loads
 */
public abstract class GenericLoader<D> extends Loader<D> {
    private static final String TAG = GenericLoader.class.getSimpleName();

    public static final String ARG_FULL_REFRESH = "full_refresh";
    public static final String ARG_LIMITED_REFRESH = "limited_refresh";

    private final boolean fullRefresh;
    private final boolean limitedRefresh;
    private D data;

    /**
     * Bound to the main looper, so posted deliveries run on the UI thread whichever thread built
     * the loader.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The bundle must not be null. Both flags default to false when their keys are absent.
     */
    protected GenericLoader(Context context, Bundle bundle) {
        super(context);
        fullRefresh = bundle.getBoolean(ARG_FULL_REFRESH, false);
        limitedRefresh = bundle.getBoolean(ARG_LIMITED_REFRESH, false);
    }

    public D getData() {
        return data;
    }

    @Override
    protected void onStartLoading() {
        BBCLog.d(TAG, "onStartLoading: " + this.toString());

        // deliver any previously loaded data immediately
        if (data != null) {
            deliverResult(data);
        }
        // start/restart the loader if the content changed or nothing has been loaded yet
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        BBCLog.d(TAG, "onForceLoad: " + this.toString());
        super.onForceLoad();
    }

    @Override
    protected void onStopLoading() {
        BBCLog.d(TAG, "onStopLoading: " + this.toString());
        super.onStopLoading();
    }

    @Override
    protected void onReset() {
        BBCLog.d(TAG, "onReset: " + this.toString());

        super.onReset();

        // ensure the loader is stopped
        onStopLoading();
        // release reference to data
        if(data != null) {
            data = null;
        }
    }

    @Override
    public void deliverResult(D data) {
        BBCLog.d(TAG, "deliverResult: {" + data + "}" + getName());

        // Once the loader is abandoned, results are neither stored nor delivered.
        if (!isAbandoned()) {
            // store reference to data unless it is a LoaderResults with null results.
            // Loaders deliver one just to trigger error handling
            if (data instanceof LoaderResults) {
                if (((LoaderResults<D>) data).results != null) {
                    this.data = data;
                }
            } else if (data != null) {
                this.data = data;
            }
            // Data is stored even while the loader is stopped, so the next onStartLoading delivers
            // it straight away.
            if (isStarted()) {
                // if we are being run on the main thread, deliver results, otherwise ask the main thread to
                // deliver the results for us.
                if (isOnMainThread()) {
                    super.deliverResult(data);
                } else {
                    // post a new deliver results task
                    mHandler.post(() -> deliverResultDirect(data));
                }
            }
        }
    }

    /**
     * See {@link #deliverResult(Object)}
     */
    void deliverResultDirect(D data) {
        super.deliverResult(data);
    }

    /**
     * This compares loopers, so a background thread that has its own Looper still counts as off
     * the main thread.
     */
    private static boolean isOnMainThread() {
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    public boolean isFullRefresh() {
        return fullRefresh;
    }

    public boolean isLimitedRefresh() {
        return limitedRefresh;
    }

    public String getName() {
        return this.toString();
    }

    /**
     * Carries results, an error, or both. An error-only instance has null results, which
     * deliverResult will not keep as the loader's data.
     */
    public static class LoaderResults<T> {
        public final T results;
        public final Throwable error;

        public LoaderResults(T results) {
            this.results = results;
            this.error = null;
        }

        public LoaderResults(Throwable error) {
            this.results = null;
            this.error = error;
        }

        public LoaderResults(T results, Throwable error) {
            this.results = results;
            this.error = error;
        }
    }
}
