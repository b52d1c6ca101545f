/*
 * Keeps a subclass fed with values from a ModelFetcher through onUpdate. Values come from a fetch
 * started at construction on its own single-task scheduler and from each value the fetcher's
 * listen() stream emits. blockUntilPopulated lets a caller wait on the io scheduler for a first
 * value, and requestBackgroundUpdate starts another fetch. The volatile populated flag, set by
 * deliverUpdate, is the state these paths share.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.executors.SingleTaskScheduler;
import bbc.mobile.news.v3.common.util.BBCLog;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class LazyModelFetcherObserver<T> {
    public static final String TAG = LazyModelFetcherObserver.class.getSimpleName();
    private final ModelFetcher<T> modelFetcher;
    private volatile boolean populated;
    private final Scheduler scheduler;

    public LazyModelFetcherObserver(ModelFetcher<T> modelFetcher) {
        this.modelFetcher = modelFetcher;
        this.scheduler = SingleTaskScheduler.create();

        // run an update immediately
        subscribeFetch(this::deliverUpdate);
        modelFetcher.listen()
            .subscribe(this::deliverUpdate,
                throwable -> {});
    }

    protected abstract void onUpdate(T result);

    protected synchronized void blockUntilPopulated() {
        try {
            if (!populated) {
                Observable<T> telecineConfigObservable = modelFetcher.fetch();

                // toBlocking().first() waits for the first value. An error or an empty stream
                // throws here and lands in the catch without this call setting populated.
                T result = telecineConfigObservable.subscribeOn(Schedulers.io())
                    .toBlocking()
                    .first();

                deliverUpdate(result);
            }
        }
        catch (Exception e) {
            BBCLog.w(TAG, "Failed to update.  Error was " + e.getMessage());
        }
    }

    protected void requestBackgroundUpdate() {
        // The fetched value is dropped here; only the listen() subscription made in the
        // constructor can pass it on to onUpdate.
        subscribeFetch(result -> {});
    }

    private void subscribeFetch(Action1<T> onNext) {
        modelFetcher.fetch()
            .subscribeOn(scheduler)
            .subscribe(onNext,
                throwable -> {});
    }

    final void deliverUpdate(T result) {
        // Set once onUpdate has run, so a caller that finds it set finds the update too, and a
        // later blockUntilPopulated skips fetching even if onUpdate throws.
        try {
            onUpdate(result);
        } finally {
            populated = true;
        }
    }

}
