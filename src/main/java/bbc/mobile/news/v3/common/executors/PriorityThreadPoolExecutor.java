/*
 * Fixed-size pool whose work queue is a PriorityBlockingQueue. execute wraps each runnable in a
 * QueuedTask ranked by its Priority ordinal, with a sequence number to break ties. submit first
 * goes through newTaskFor, which keeps the task's priority on the future so that execute can read
 * it. Work with no priority ranks one past the last enum value.
 */
package bbc.mobile.news.v3.common.executors;

import bbc.mobile.news.v3.common.executors.tasks.Priority;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A fixed pool whose queue hands out work by {@link Priority}, earlier declared first; work of
 * equal priority runs in the order it was queued. Work that carries no priority queues last.
 */
public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Shared across threads. getAndIncrement gives each queued task a distinct, rising
     * tie-breaker.
     */
    private final AtomicLong sequence = new AtomicLong();

    public PriorityThreadPoolExecutor(int threads) {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // beyond threads.
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
    }

    @Override
    public void execute(Runnable command) {
        // The queue compares its elements, so everything queued is a QueuedTask. A command that
        // starts a new core thread runs on that thread without being queued.
        super.execute(new QueuedTask(command, priorityOf(command), sequence.getAndIncrement()));
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PrioritisedFuture<>(callable, priorityOf(callable));
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new PrioritisedFuture<>(runnable, value, priorityOf(runnable));
    }

    private static Priority priorityOf(Object task) {
        if (task instanceof Priority.PrioritisedObject) {
            return ((Priority.PrioritisedObject) task).getPriority();
        }
        return null;
    }

    private static class PrioritisedFuture<T> extends FutureTask<T> implements Priority.PrioritisedObject {
        private final Priority priority;

        PrioritisedFuture(Callable<T> callable, Priority priority) {
            super(callable);
            this.priority = priority;
        }

        PrioritisedFuture(Runnable runnable, T value, Priority priority) {
            super(runnable, value);
            this.priority = priority;
        }

        @Override
        public Priority getPriority() {
            return priority;
        }
    }

    private static class QueuedTask implements Runnable, Comparable<QueuedTask> {
        private final Runnable task;
        private final int rank;
        private final long sequence;

        QueuedTask(Runnable task, Priority priority, long sequence) {
            this.task = task;
            // Example: DATABASE_READ has ordinal 5, so it ranks ahead of IMAGES at 6. A task with
            // no priority gets 11, the count of values, and runs behind METRICS at 10.
            this.rank = priority != null ? priority.ordinal() : Priority.values().length;
            this.sequence = sequence;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public int compareTo(QueuedTask other) {
            // The lower rank comes first. Within one rank, the lower sequence (the earlier execute
            // call) wins, so equal work runs first in, first out.
            if (rank != other.rank) {
                return rank < other.rank ? -1 : 1;
            }
            return Long.compare(sequence, other.sequence);
        }
    }
}
