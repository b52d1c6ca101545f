package bbc.mobile.news.v3.common.executors;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.Scheduler;
import rx.observers.TestSubscriber;

// rx reads the Android version when it starts
@RunWith(RobolectricTestRunner.class)
public class SingleTaskSchedulerTest {

    @Test
    public void aFetchStartedAfterTheWaitingOneIsCancelledStillRuns() throws Exception {
        // as the Ten to watch banner fetches on a bind and again on its attach, each cancelling
        // the one before, while an earlier fetch still runs
        Scheduler scheduler = SingleTaskScheduler.create();
        CountDownLatch running = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        Observable.fromCallable(() -> {
            running.countDown();
            return release.await(5, TimeUnit.SECONDS);
        }).subscribeOn(scheduler).subscribe();
        assertTrue(running.await(5, TimeUnit.SECONDS));
        Observable.just("cancelled").subscribeOn(scheduler).subscribe().unsubscribe();
        TestSubscriber<String> newest = new TestSubscriber<>();
        Observable.just("newest").subscribeOn(scheduler).subscribe(newest);

        release.countDown();
        newest.awaitTerminalEvent(5, TimeUnit.SECONDS);
        newest.assertValue("newest");
    }
}
