/*
 * Contract for keyed asynchronous fetches plus a stream of fetched results.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import rx.Observable;

public interface Fetcher<K, T> {
    Observable<T> fetch(K identity, FetchOptions fetchOptions);
    Observable<T> listen();
}
