/*
 * Declares fetching a T for a URL and options as an Observable.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;

import rx.Observable;

interface ItemModelFetch<T> {
    Observable<T> fetch(String url, FetchOptions options);
}
