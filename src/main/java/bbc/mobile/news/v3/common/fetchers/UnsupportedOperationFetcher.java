/*
 * Implements a Fetcher that refuses every use. Both fetch and listen return an Observable that
 * fails at once with an UnsupportedOperationException carrying the constructor's message, so no
 * item is ever emitted.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;

import rx.Observable;

public class UnsupportedOperationFetcher<K, T> implements Fetcher<K, T> {

    private final String message;

    public UnsupportedOperationFetcher(String message) {
        this.message = message;
    }

    @Override
    public Observable<T> fetch(K key, FetchOptions options) {
        return Observable.error(new UnsupportedOperationException(message));
    }

    @Override
    public Observable<T> listen() {
        return Observable.error(new UnsupportedOperationException(message));
    }
}
