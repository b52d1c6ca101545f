/*
 * Turns a body read from a BodySource into an object through an Extractor. fetch defers the work
 * to subscription time with fromCallable. Each successful result is also pushed into a
 * PublishSubject, so listen subscribers see the results of every fetch made after they subscribed.
 * Errors reach only the fetch subscriber.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;

import java.io.Reader;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ObjectFromJsonFetcher<K, T> implements Fetcher<K, T> {
    private final PublishSubject<T> subject = PublishSubject.create();
    private final BodySource source;
    private final Extractor<T> extractor;

    public ObjectFromJsonFetcher(final BodySource source, final Extractor<T> extractor) {
        this.source = source;
        this.extractor = extractor;
    }

    Object callExtract(Object key, FetchOptions fetchOptions) throws Exception {
        return extractFromSource((K) key, fetchOptions);
    }

    @Override
    public Observable<T> fetch(final K key, final FetchOptions options) {
        final Observable observable = Observable.fromCallable(() -> callExtract(key, options));
        return observable.doOnNext(object -> subject.onNext((T) object));
    }

    @Override
    public Observable<T> listen() {
        return subject;
    }

    private T extractFromSource(final K key, final FetchOptions original) throws Exception {
        // Works on a copy so that the Accept header added below does not change the caller's
        // header map.
        final FetchOptions.Builder builder = FetchOptions.Builder.from(original);
        if (original.enableHeaderOverride()) {
            builder.addHeader("Accept", "application/json");
        }
        final FetchOptions options = builder.createFetchOptions();

        final T result;

        // The source's declared type picks both the extractor method and the cast of the body, and
        // any type other than String or Reader fails the fetch.
        if (source.getType() == String.class) {
            result = extractor.extractFromString((String) source.body(key, options));
        } else if (source.getType() == Reader.class) {
            result = extractor.extractFromReader((Reader) source.body(key, options));
        } else {
            throw new RuntimeException("Unsupported content source: " + source.getType());
        }
        return result;
    }

}
