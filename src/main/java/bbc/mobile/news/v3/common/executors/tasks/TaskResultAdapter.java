/*
 * Empty implementations, so a subclass overrides only the outcome it needs.
 */
package bbc.mobile.news.v3.common.executors.tasks;

public abstract class TaskResultAdapter<T> implements TaskResult<T> {

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onFailure(Throwable ex) {

    }
}
