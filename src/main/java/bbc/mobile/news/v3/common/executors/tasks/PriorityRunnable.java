/*
 * Runnable with a priority that can queue itself on the shared priority pool from ExecutorManager.
 */
package bbc.mobile.news.v3.common.executors.tasks;

import bbc.mobile.news.v3.common.executors.ExecutorManager;

import java.util.concurrent.Future;

public abstract class PriorityRunnable implements Priority.PrioritisedObject, Runnable {

    public Future<?> submitSelf() {
        return ExecutorManager.getExecutor().submit(this);
    }
}
