package bbc.mobile.news.v3.common.util;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Wraps a one-off initialisation so callers can obtain its result synchronously or as an
 * Observable.
 */
public class AsyncInitialiser<T> {
    public static final String TAG = AsyncInitialiser.class.getSimpleName();
    private final BehaviorSubject<Observable<T>> mSubject;

    public AsyncInitialiser(Callable<T> initialiser, boolean intialiseImmediately) {
        // fromCallable does not run the initialiser until something subscribes to it; cache runs
        // it once for all subscribers, so callers that ask at the same time get the same object.
        mSubject = BehaviorSubject.create(Observable.fromCallable(initialiser).cache());

        // When true, the initialisation is started here on the io scheduler rather than on first
        // use.
        if (intialiseImmediately) {
            mSubject.take(1)
                    .doOnNext(mSubject::onNext)
                    .subscribeOn(Schedulers.io())
                    .subscribe(AsyncInitialiser::onInitialised, AsyncInitialiser::onInitialisationFailed);
        }
    }

    /**
     * @return wrapper around {@link #async(Transformer)} that passes through the item.
     */
    public  Observable<T> async() {
        // Same as async(Transformer) with the result left unchanged.
        return async(AsyncInitialiser::passThrough);
    }

    /**
     *
     * @param converter a way of transforming the initialised object
     * @return The (possibly processed) initialised object. Maybe an exception if the underlying
     * initialisation failed.
     */
    public Observable<T> async(Transformer<T> converter) {
        return mSubject.take(1)
                .switchMap(AsyncInitialiser::identity)
                .map(converter::transform)
                .doOnNext(this::storeResult);
    }

    /**
     * Blocks the calling thread until the result is available.
     */
    public T sync() {
        return async().subscribeOn(Schedulers.io())
                .toBlocking()
                .first();
    }

    /*
     * Helpers referenced by the Rx chains above.
     */
    static <T> T passThrough(T object) {
        return object;
    }

    /**
     * Success callback for the immediate start; the result itself is kept through mSubject.
     */
    static void onInitialised(Observable observable) {
        // nothing to do once initialised
    }

    /**
     * Only the message is logged; the stack trace is not.
     */
    static void onInitialisationFailed(Throwable throwable) {
        BBCLog.e(TAG, "Initialisation failed.  Error was " + throwable.getMessage());
    }

    static <T> T identity(T item) {
        return item;
    }

    /**
     * Replaces the stored observable with one holding the computed object.
     */
    void storeResult(Object object) {
        mSubject.onNext(Observable.just((T) object));
    }


    /**
     * Applied to the initialiser's result by async(Transformer).
     */
    public interface Transformer<T> {
        T transform(T initialiserResult);
    }
}
