/*
 * Adapts the shared priority pool to RxJava schedulers. Each worker wraps an action in a
 * ScheduledAction that carries the worker's priority. Actions with no delay go straight to the
 * pool. Delayed ones wait on the single scheduler thread, after which a CallbackRunnable passes
 * them to the pool and prunes finished futures. Unsubscribing a worker flags every action it
 * scheduled and cancels delays still pending.
 */
package bbc.mobile.news.v3.common.executors;

import android.os.Process;

import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class PriorityExecutorScheduler {

    /**
     * A new scheduler per call; all of them share the executors from ExecutorManager.
     */
    public static Scheduler getScheduler(Priority priority) {
        return new PriorityScheduler(priority);
    }

    private static class PriorityScheduler extends Scheduler {

        private final Priority priority;

        public PriorityScheduler(Priority priority) {
            this.priority = priority;
        }

        @Override
        public Worker createWorker() {
            return new ExecutorWorker(priority);
        }
    }

    static class ExecutorWorker extends Scheduler.Worker {

        private final CompositeSubscription subscriptions = new CompositeSubscription();

        /**
         * Copy-on-write, so unsubscribe can iterate while a purge on the scheduler thread removes
         * entries.
         */
        private final List<ScheduledFuture> scheduledFutures = new CopyOnWriteArrayList<ScheduledFuture>();

        private final Priority priority;

        public ExecutorWorker(Priority priority) {
            this.priority = priority;
        }

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            ScheduledAction scheduled = new ScheduledAction(priority, action);
            // Tracked in the composite so that unsubscribing the worker flags this action, and it
            // is skipped if it has not run yet.
            subscriptions.add(scheduled);

            // A zero or negative delay takes the immediate path.
            if(delayTime > 0) {
                // Purging on each delayed run keeps the future list from growing; the future whose
                // run is in progress is not done yet, so a later purge removes it.
                CallbackRunnable.Callback2 callback = this::purgeCancelledFutures;
                Runnable executeRunnable = new CallbackRunnable(scheduled, callback);

                ScheduledFuture future = ExecutorManager.getSchedulerExecutor().schedule(executeRunnable, delayTime, unit);
                scheduledFutures.add(future);
            } else {
                ExecutorManager.getExecutor().execute(scheduled);
            }

            // Unsubscribing this return only sets the action's flag; its delay future stays
            // scheduled and the action then does nothing.
            return scheduled;
        }

        @Override
        public void unsubscribe() {
            subscriptions.unsubscribe();

            for(ScheduledFuture future : scheduledFutures) {
                // Interrupts pending delays; actions already handed to the pool are stopped by
                // their flag instead.
                if(!future.isCancelled() && !future.isDone()) {
                    future.cancel(true);
                }
            }

            purgeCancelledFutures();
        }

        @Override
        public boolean isUnsubscribed() {
            return subscriptions.isUnsubscribed();
        }

        final synchronized void purgeCancelledFutures() {
            List<ScheduledFuture> toRemove = new ArrayList<ScheduledFuture>();

            for(ScheduledFuture future : scheduledFutures) {
                if(future.isDone() || future.isCancelled()) {
                    toRemove.add(future);
                }
            }

            scheduledFutures.removeAll(toRemove);
        }
    }

    private static class ScheduledAction extends PriorityRunnable implements Subscription {

        private final Priority priority;

        private final Action0 action;

        private volatile boolean unsubscribed;

        public ScheduledAction(Priority priority, Action0 action) {
            this.priority = priority;
            this.action = action;
        }

        @Override
        public void run() {
            // The background priority stays set on the pool thread after the action returns.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            // An action unsubscribed before it runs does nothing; one already inside call is not
            // interrupted.
            if(!isUnsubscribed()) {
                action.call();
            }
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }

        @Override
        public Priority getPriority() {
            return priority;
        }
    }

    /**
     * Runs on the scheduler thread once the delay ends; it only hands the action to the pool and
     * does no work itself.
     */
    static class CallbackRunnable implements Runnable {

        private final ScheduledAction scheduledAction;

        private final Callback2 callback;

        public CallbackRunnable(ScheduledAction runnable, Callback2 callback) {
            this.scheduledAction = runnable;
            this.callback = callback;
        }

        @Override
        public void run() {
            ExecutorManager.getExecutor().execute(scheduledAction);
            callback.onExecuted();
        }

        interface Callback2 {
            void onExecuted();
        }
    }
}
