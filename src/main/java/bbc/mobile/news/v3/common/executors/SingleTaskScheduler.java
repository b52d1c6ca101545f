package bbc.mobile.news.v3.common.executors;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class SingleTaskScheduler {
    
    /**
     * At most one running and one waiting task; a newer task takes the waiting one's place, as a
     * caller that fetches again has cancelled the one before. The thread is released after 5 idle
     * seconds.
     */
    private static final int CORE_POOL_SIZE = 0;
    private static final int MAX_POOL_SIZE = 1;
    private static final int KEEP_ALIVE_VALUE = 5;
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    private static final int MAX_QUEUE_LENGTH = 1;
    
    /**
     * Each call builds its own executor, so the one-task limit applies only to work sent through
     * the same Scheduler.
     */
    public static Scheduler create() {
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(MAX_QUEUE_LENGTH);
        ThreadFactory threadFactory = SingleTaskScheduler::lambdaThreadFactory;
        ThreadPoolExecutor executor =
                        new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_VALUE, KEEP_ALIVE_UNIT, workQueue,
                                        threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        return Schedulers.from(executor);
    }

    static Thread lambdaThreadFactory(final Runnable runnable) {
        Thread t = new Thread(runnable);
        // one below Thread.NORM_PRIORITY
        int priority = 4;
        t.setPriority(priority);
        return t;
    }
}
