/*
 * Contract for a model source: fetch() requests the model, listen() streams results.
 */
package bbc.mobile.news.v3.common.fetchers;

import rx.Observable;

public interface ModelFetcher<T> {

    Observable<T> fetch();
    Observable<T> listen();

}
