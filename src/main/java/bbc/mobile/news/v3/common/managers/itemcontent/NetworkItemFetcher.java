/*
 * Fetches an item over HTTP and turns the status code into a result. download sends a synchronous
 * request on subscription, and a 202 becomes a MaxAgeException that retryOnRateLimit answers by
 * waiting and resubscribing, which repeats the request. handleResponse then reads the cache on
 * 304, parses and caches the body on 200, and errors otherwise. The URL comes from
 * DownloadManager.processUri with the EndpointProvider.
 */
package bbc.mobile.news.v3.common.managers.itemcontent;

import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

class NetworkItemFetcher implements ItemFetcher {

    public static final String TAG = NetworkItemFetcher.class.getSimpleName();

    /**
     * Static and filled once in the static block with just an Accept header; every instance passes
     * this same map to openSync on each request.
     */
    private final static Map<String, String> HEADERS = new HashMap<>();

    public static final int HTTP_RESPONSE_CODE_NOT_MODIFIED = 304;
    public static final int HTTP_RESPONSE_CODE_REQUEST_ACCEPTED = 202;
    public static final int HTTP_RESPONSE_CODE_SUCCESS = 200;

    public static final int MAX_REQUEST_ACCEPTED_ATTEMPTS = 5;

    private final DownloadManager downloadManager;
    private final ItemCache itemCache;
    private final ItemExtractor itemExtractor;
    private final EndpointProvider endpointProvider;

    static {
        HEADERS.put("Accept", "application/json");
    }

    NetworkItemFetcher(DownloadManager downloadManager, ItemCache itemCache, ItemExtractor itemExtractor, EndpointProvider endpointProvider) {
        this.downloadManager = downloadManager;
        this.itemCache = itemCache;
        this.itemExtractor = itemExtractor;
        this.endpointProvider = endpointProvider;
    }

    @Override
    public Observable<ItemContent> fetchItem(final ItemMetadata itemMetadata) {
        return download(itemMetadata)
                .switchMap(downloadResponse -> handleResponse(itemMetadata, downloadResponse));
    }

    Observable handleResponse(final ItemMetadata itemMetadata, DownloadManager.DownloadResponse downloadResponse) {

        Observable response;

        // A 304 means the server copy is unchanged, so the item comes from the cache; with
        // DatabaseItemCache that read also refreshes the stored fetch time.
        if (downloadResponse.code == HTTP_RESPONSE_CODE_NOT_MODIFIED) {
            response = itemCache.get(itemMetadata);

        } else if (downloadResponse.code == HTTP_RESPONSE_CODE_SUCCESS
                && downloadResponse.content != null) {
            response = extractContent(itemMetadata, downloadResponse);

        } else {
            // Covers any other code and a 200 without a body. The code is kept on the exception
            // and the message names the request URL. A 202 never reaches this point, because
            // download turns it into an error first.
            response =  Observable.error(
                    new DownloadManager
                            .DownloadException(downloadResponse.code, String.format("Error loading content: %s", buildUrl(itemMetadata)))
            );
        }

        return response;
    }

    private Observable<DownloadManager.DownloadResponse> download(final ItemMetadata itemMetadata) {
        return Observable
                .create(new Observable.OnSubscribe<DownloadManager.DownloadResponse>() {
                    @Override
                    public void call(Subscriber<? super DownloadManager.DownloadResponse> subscriber) {
                        try {

                            // The request runs synchronously inside the subscription, so it
                            // executes on whatever thread subscribes, and again on each
                            // resubscription made by retryWhen.
                            DownloadManager.DownloadResponse response
                                    = downloadManager.openSync(new URL(buildUrl(itemMetadata)), HEADERS);

                            // 202: content not ready yet, signal a retry after the given max age
                            if (response.code == HTTP_RESPONSE_CODE_REQUEST_ACCEPTED) {
                                subscriber.onError(new DownloadManager.MaxAgeException(response.maxAge));
                            } else {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                        } catch (IOException e) {
                            subscriber.onError(e);
                        }
                    }
                })
                .retryWhen(this::retryOnRateLimit);
    }

    // Waits the server-given max age before each retry, giving up after MAX_REQUEST_ACCEPTED_ATTEMPTS
    Observable retryOnRateLimit(Observable throwables) {
        return throwables
                .flatMap(new Func1<Throwable, Observable<?>>() {

                    private int retries = 0;

                    @Override
                    public Observable<?> call(Throwable throwable) {

                        Observable observable;

                        // Only MaxAgeException is retried; any other error is passed on and ends
                        // the retry loop.
                        if (throwable instanceof DownloadManager.MaxAgeException) {
                            ++retries;
                            long maxAge = ((DownloadManager.MaxAgeException) throwable).getMaxAge();
                            // A new counter starts each time retryOnRateLimit is called. Trace:
                            // successive 202 answers bring retries to 1 through 4, each followed
                            // by a maxAge-millisecond wait and a new request. The fifth 202 makes
                            // retries 5 and ends with a DownloadException carrying 202, so at most
                            // five requests are made. A maxAge of zero or less fails at once.
                            if (maxAge > 0 && retries < MAX_REQUEST_ACCEPTED_ATTEMPTS) {
                                observable = Observable.timer(maxAge, TimeUnit.MILLISECONDS);
                            } else {
                                observable = Observable.error(new DownloadManager.DownloadException(HTTP_RESPONSE_CODE_REQUEST_ACCEPTED,
                                        "Reached max retries: " + retries));
                            }

                        } else {

                            observable = Observable.error(throwable);
                        }

                        return observable;
                    }
                });
    }

    private Observable<ItemContent> extractContent(final ItemMetadata itemMetadata, final DownloadManager.DownloadResponse downloadResponse) {

        // doOnNext caches the parsed item as it is emitted, before downstream subscribers receive
        // it; with DatabaseItemCache a failed write is only logged.
        return itemExtractor.extractFromResponse(itemMetadata, downloadResponse)
                .doOnNext(itemContent -> cacheItem(itemMetadata, itemContent));

    }

    void cacheItem(final ItemMetadata itemMetadata, final ItemContent itemContent) {
        itemCache.put(itemMetadata, itemContent);
    }

    /**
     * Used both for the request and for the error message, so both name the same URL.
     */
    private String buildUrl(ItemMetadata itemMetadata) {
        return downloadManager.processUri(endpointProvider, itemMetadata.id, itemMetadata.isForResolver);
    }
}
