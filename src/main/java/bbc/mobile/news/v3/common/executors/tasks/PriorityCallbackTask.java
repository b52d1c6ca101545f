/*
 * Task whose outcome is forwarded to a held callback and dropped when that callback is null. The
 * field is package-visible so a subclass can clear it to silence a run.
 */
package bbc.mobile.news.v3.common.executors.tasks;

import android.support.annotation.UiThread;

public abstract class PriorityCallbackTask<T> extends PriorityResultTask<T> implements TaskResult<T> {

    TaskResult<T> callback;

    public PriorityCallbackTask(TaskResult<T> callback) {
        this.callback = callback;
    }

    @UiThread
    public final void onSuccess(T result) {
        if(callback != null) {
            callback.onSuccess(result);
        }
    }

    @UiThread
    public final void onFailure(Throwable ex) {
        if(callback != null) {
            callback.onFailure(ex);
        }
    }
}
