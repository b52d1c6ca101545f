/*
 * Holds two process-wide executors, each created on first request: the priority pool that runs
 * tasks, and a single-thread scheduled executor used only to wait out delays. Both getters are
 * synchronized, so concurrent first calls create one instance.
 */
package bbc.mobile.news.v3.common.executors;

import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorManager {

    private static final String TAG = ExecutorManager.class.getSimpleName();

    /**
     * Unchecked, so tasks can throw these without declaring them.
     */
    public static class ExecutorException extends RuntimeException {};

    /**
     * The work could not be done now and may be submitted again.
     */
    public static class RetryException extends ExecutorException {}

    /**
     * The database was locked by another connection.
     */
    public static class DatabaseLockedException extends RetryException {}

    private static PriorityThreadPoolExecutor executor;

    private static ScheduledExecutorService schedulerExecutor;

	public static synchronized PriorityThreadPoolExecutor getExecutor() {
        if(executor == null) {
            int availableProcessors = Runtime.getRuntime().availableProcessors();
            BBCLog.i(TAG, "Available processors: " + availableProcessors);

            // Never below 2, so a single-core device still gets 2; with 8 processors the value is
            // 8.
            executor = new PriorityThreadPoolExecutor(Math.max(availableProcessors, 2));
        }
        return executor;
	}

    public static synchronized ScheduledExecutorService getSchedulerExecutor() {
        if(schedulerExecutor == null) {
            schedulerExecutor = Executors.newScheduledThreadPool(1);
        }
        return schedulerExecutor;
    }

}
