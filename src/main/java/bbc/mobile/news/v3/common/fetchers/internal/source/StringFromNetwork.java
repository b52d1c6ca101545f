/*
 * Fetches a URL with OkHttp and returns the whole response body as a string. Each call builds its
 * own client from the shared factory. It adds an offline-cache interceptor when FetchOptions asks
 * for one, always adds a connectivity check, and can force the answer to come from the HTTP cache.
 * A status code that is not a success becomes a RuntimeException, and the response is closed on
 * every path.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import android.os.Looper;
import android.util.Log;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.util.BBCLog;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A source of arbitrary strings from a network based on OkHttpClient
 */
public class StringFromNetwork implements BodySource<String, String> {

    public static final String TAG = StringFromNetwork.class.getSimpleName();

    private final OkHttpClientFactory httpClientFactory;

    public StringFromNetwork(OkHttpClientFactory httpClientFactory) {
        this.httpClientFactory = httpClientFactory;
    }

    @Override
    public Class<String> getType() {
        return String.class;
    }

    @Override
    public String body(String key, FetchOptions params) throws Exception {
        // The main-thread check only logs an error with a stack trace; the blocking call still
        // runs.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            BBCLog.e(TAG, "Attempt to run network call on main thread");
            BBCLog.e(TAG, Log.getStackTraceString(new RuntimeException()));
        }

        OkHttpClient.Builder b = httpClientFactory.newBuilder();
        if (params.useCacheOnError()) {
            b.addInterceptor(new OkHttpClientFactory.OfflineCacheInterceptor());
        }
        b.addInterceptor(new OkHttpClientFactory.ConnectivityCheckInterceptor());
        OkHttpClient client = b.build();

        Request.Builder requestBuilder = new Request.Builder().url(key);
        // With FORCE_CACHE OkHttp never goes to the network; a cache miss comes back as a 504
        // response, which then fails the success check below.
        if (params.isForceServeFromCache()) {
            requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
        }

        Request request = requestBuilder.build();

        Call call = client.newCall(request);
        Response response = null;
        try {
            response = call.execute();
            if (response.isSuccessful()) {
                // string() reads the full body into memory before the finally block closes the
                // response.
                return response.body().string();
            } else {
                throw new RuntimeException(
                        String.format("Received error code %s while attempting to access %s", response.code(), key));
            }
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

}
