/*
 * Runs the task's work on the calling pool thread and posts the outcome to the main thread, where
 * the abstract onSuccess or onFailure receives it.
 */
package bbc.mobile.news.v3.common.executors.tasks;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.UiThread;

public abstract class PriorityResultTask<T> extends PriorityTask<T> implements TaskResult<T> {

    protected Handler mHandler;

    public PriorityResultTask() {
        // Bound to the main looper, whatever thread constructs the task.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @SuppressWarnings("unchecked")
    @Override
    public T call() throws Exception {
        T loadedData = null;

        try {
            final T result = super.call();

            mHandler.post(() -> deliverSuccess(result));
            loadedData = result;
        } catch (Exception ex) {
            // The exception is posted, not rethrown, so the Future completes normally with null.
            mHandler.post(() -> deliverFailure(ex));
        }

        return loadedData;
    }

    void deliverSuccess(Object result) {
        onSuccess((T)result);
    }

    void deliverFailure(Exception ex) {
        onFailure(ex);
    }

    @UiThread
    public abstract void onSuccess(T data);

    @UiThread
    public abstract void onFailure(Throwable ex);
}
