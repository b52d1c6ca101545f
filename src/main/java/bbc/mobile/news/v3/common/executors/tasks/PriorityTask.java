/*
 * Callable with a priority whose call runs the worker-thread work method; subclasses override call
 * to wrap it, and submitSelf queues the task on the shared priority pool.
 */
package bbc.mobile.news.v3.common.executors.tasks;

import android.support.annotation.WorkerThread;

import bbc.mobile.news.v3.common.executors.ExecutorManager;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public abstract class PriorityTask<T> implements Priority.PrioritisedObject, Callable<T> {

    @Override
    public T call() throws Exception {
        return work();
    }

    @WorkerThread
    protected abstract T work() throws Exception;

    public Future<?> submitSelf() {
        return ExecutorManager.getExecutor().submit(this);
    }
}
