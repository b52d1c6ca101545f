package bbc.mobile.news.v3.smp.workaround;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

/**
 * A PeriodicExecutor on a single scheduler thread. It remembers each Runnable's future so tasks
 * can be cancelled one at a time or all together.
 */
public class NukeablePeriodicExecutor implements PeriodicExecutor {

    private Map<Runnable, ScheduledFuture<?>> scheduledTasks = new HashMap<Runnable, ScheduledFuture<?>>();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    @Override
    public final void schedule(Runnable runnable, Interval interval) {
        // The initial delay is 0, so the first run happens immediately, then every interval.toMilliseconds()
        // milliseconds. The map keeps only the latest future for each Runnable.
        ScheduledFuture<?> scheduledFuture= scheduler.scheduleAtFixedRate(runnable, 0, interval.toMilliseconds(), TimeUnit.MILLISECONDS);
        scheduledTasks.put(runnable, scheduledFuture );
    }

    @Override
    public final void cancel(Runnable runnable) {
        ScheduledFuture<?> scheduledFuture = scheduledTasks.get(runnable);

        if( scheduledFuture != null) {
            // cancel(false) lets a run already in progress finish. A Runnable that isn't in the
            // map is ignored.
            scheduledFuture.cancel(false);
            scheduledTasks.remove(runnable);
        }
    }

    public void cancelAll() {
        // The keys are copied because cancel(r) removes entries while the loop is running.
        List<Runnable> activeRunnables = new ArrayList<Runnable>(scheduledTasks.keySet());

        for(Runnable r : activeRunnables) {
            cancel(r);
        }
    }
}
