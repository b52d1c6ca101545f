/*
 * Posts to a Handler bound to the main looper, so tasks run on the main thread whichever thread
 * schedules them.
 */
package uk.co.quarator.smpan.timing;

import android.os.Handler;
import android.os.Looper;

/**
 * Delays tasks on the main thread.
 */
public final class HandlerDelayedExecutor implements DelayedExecutor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable, Interval delay) {
        handler.postDelayed(runnable, delay.toMilliseconds());
    }

    @Override
    public void cancel(Runnable runnable) {
        // Removes every pending post of that runnable; a run already under way is not stopped.
        handler.removeCallbacks(runnable);
    }
}
