package uk.co.quarator.smpan.timing;

/**
 * Runs a task every interval until it is cancelled.
 */
public interface PeriodicExecutor {

    void schedule(Runnable runnable, Interval interval);

    void cancel(Runnable runnable);
}
