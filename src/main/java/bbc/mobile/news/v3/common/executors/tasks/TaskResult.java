/*
 * Receives a task's outcome, one method per case, meant for the main thread.
 */
package bbc.mobile.news.v3.common.executors.tasks;

import android.support.annotation.UiThread;

public interface TaskResult<T> {

    @UiThread
    public void onSuccess(T result);

    @UiThread
    public void onFailure(Throwable ex);
}
