/*
 * Tests SingleRequestFetcher with a CacheWithTTL whose clock is the test's now field, over a
 * network built by answering(). Options give 60 seconds fresh and 30 days stale, so moving now
 * decides which path a fetch takes. The first test checks that a fresh value comes from the cache
 * without a request, and that a stale value is returned at once while a refresh runs in the
 * background. The second uses PublishSubjects to hold responses open. It checks that callers of a
 * key already in flight share one request, that the request without a cache still reaches late
 * callers, and that a failed request is not reused.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bbc.mobile.news.v3.common.fetchers.internal.cache.CacheWithTTL;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Which fetches the cache answers, which go to the network, and how requests are shared.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleRequestFetcherTest {

    /**
     * The cache's clock in milliseconds; the tests move it instead of waiting for real time.
     */
    private long now = 0;
    /**
     * Keys requested from the network; its size also numbers the answers.
     */
    private final List<String> requests = new ArrayList<>();
    private final FetchOptions options = new FetchOptions.Builder()
            .setFreshLifetimeMs(60, TimeUnit.SECONDS)
            .setStaleLifetimeMs(30, TimeUnit.DAYS)
            .createFetchOptions();

    /** Answers each request with "v" and the number of requests made so far. */
    private final Fetcher<String, String> network = answering(key -> Observable.defer(() -> {
        // Inside defer, so a request is counted when it is subscribed, not when fetch is called;
        // the first request answers "v1", the second "v2".
        requests.add(key);
        return Observable.just("v" + requests.size());
    }));

    private final SingleRequestFetcher<String, String> fetcher =
            new SingleRequestFetcher<>(new CacheWithTTL<>(() -> now), network);

    @Test
    public void freshValuesComeFromTheCacheAndStaleOnesAreServedThenRefreshed() throws Exception {
        // Empty cache, so the network is asked and answers "v1".
        assertEquals("v1", fetcher.fetch("/policy", options).toBlocking().first());

        // 59,000 ms is within the 60-second fresh lifetime, so the cache answers and no second
        // request goes out.
        now = 59_000;
        assertEquals("v1", fetcher.fetch("/policy", options).toBlocking().first());
        assertEquals(1, requests.size());

        // 61,000 ms is past the fresh lifetime but well within the stale one.
        now = 61_000;
        // The stale copy is answered at once while a refresh goes out in the background.
        assertEquals("v1", fetcher.fetch("/policy", options).toBlocking().first());
        // Polls up to 100 times at 20 ms, about 2 seconds, for the background refresh to reach the
        // network.
        for (int i = 0; i < 100 && requests.size() < 2; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, requests.size());
        // Polls until the refreshed "v2" has replaced the stale value in the cache.
        for (int i = 0; i < 100 && !"v2".equals(fetcher.fetch("/policy", options).toBlocking().first()); i++) {
            Thread.sleep(20);
        }
        assertEquals("v2", fetcher.fetch("/policy", options).toBlocking().first());
    }

    @Test
    public void callersOfAKeyInFlightShareOneRequestAndAFailureIsNotKept() {
        // The response is held back until onNext, so both fetches below start while the request is
        // still in flight.
        PublishSubject<String> response = PublishSubject.create();
        List<String> keys = new ArrayList<>();
        SingleRequestFetcher<String, String> shared = new SingleRequestFetcher<>(new CacheWithTTL<>(() -> now),
                answering(key -> {
                    keys.add(key);
                    return response;
                }));
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();

        shared.fetch("/news/world", options).subscribe(first::add);
        shared.fetch("/news/world", options).subscribe(second::add);
        response.onNext("world");
        response.onCompleted();

        assertEquals(1, keys.size());
        assertEquals("world", first.get(0));
        assertEquals("world", second.get(0));

        // with no cache in front, a caller that joins once the answer has come, before the request
        // ends, still gets it
        PublishSubject<String> slow = PublishSubject.create();
        // Built without a cache, so only the shared in-flight request can give the late caller its
        // value.
        SingleRequestFetcher<String, String> uncached = new SingleRequestFetcher<>(answering(key -> slow));
        uncached.fetch("/news/world", options).subscribe();
        // The value is emitted before the second subscriber joins and completion comes after, yet
        // that subscriber still receives "world".
        slow.onNext("world");
        List<String> late = new ArrayList<>();
        uncached.fetch("/news/world", options).subscribe(late::add);
        slow.onCompleted();
        assertEquals(List.of("world"), late);

        PublishSubject<String> failing = PublishSubject.create();
        // keys already holds one entry, so this fetcher's first call is the second overall and
        // gets the failing subject; its next call gets "uk".
        SingleRequestFetcher<String, String> retrying = new SingleRequestFetcher<>(answering(key -> {
            keys.add(key);
            return keys.size() == 2 ? failing : Observable.just("uk");
        }));
        // The error is swallowed so the failure does not throw from subscribe.
        retrying.fetch("/news/uk", options).subscribe(value -> { }, error -> { });
        failing.onError(new RuntimeException("offline"));

        assertEquals("uk", retrying.fetch("/news/uk", options).toBlocking().first());
        // A third network call was made, so the failed request was not kept for the retry.
        assertEquals(3, keys.size());
    }

    /** A network that answers each key as the function gives. */
    private static Fetcher<String, String> answering(Func1<String, Observable<String>> answer) {
        return new Fetcher<String, String>() {
            @Override
            public Observable<String> fetch(String key, FetchOptions fetchOptions) {
                return answer.call(key);
            }

            @Override
            public Observable<String> listen() {
                return Observable.empty();
            }
        };
    }
}
