/*
 * Wraps each task in a runnable that re-posts itself. The wrapper is kept in a map keyed by the
 * task, so cancel can find the wrapper that is actually posted.
 */
package uk.co.quarator.smpan.timing;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Repeats tasks on the main thread: the first run comes one interval after scheduling.
 */
public final class HandlerPeriodicExecutor implements PeriodicExecutor {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Runnable, Runnable> repeaters = new HashMap<>();

    @Override
    public void schedule(final Runnable runnable, final Interval interval) {
        // Any earlier schedule of the same task is dropped first, so scheduling again replaces the
        // loop instead of running two.
        cancel(runnable);
        Runnable repeater = new Runnable() {
            @Override
            public void run() {
                // The next run is posted before the task runs, so a cancel called from inside the
                // task removes that new post and the loop ends.
                handler.postDelayed(this, interval.toMilliseconds());
                runnable.run();
            }
        };
        repeaters.put(runnable, repeater);
        handler.postDelayed(repeater, interval.toMilliseconds());
    }

    @Override
    public void cancel(Runnable runnable) {
        Runnable repeater = repeaters.remove(runnable);
        if (repeater != null) {
            handler.removeCallbacks(repeater);
        }
    }
}
