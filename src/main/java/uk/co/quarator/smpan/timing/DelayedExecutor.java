package uk.co.quarator.smpan.timing;

/**
 * Runs a task once after a delay, unless it is cancelled first.
 */
public interface DelayedExecutor {

    void execute(Runnable runnable, Interval delay);

    void cancel(Runnable runnable);
}
