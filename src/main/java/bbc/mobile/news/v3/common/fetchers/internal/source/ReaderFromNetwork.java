package bbc.mobile.news.v3.common.fetchers.internal.source;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Returns a reader for a given URI. Closing the returned reader
 * is the duty of the caller.
 */
public class ReaderFromNetwork implements BodySource<String, Reader> {

    public static final String TAG = ReaderFromNetwork.class.getSimpleName();

    private final OkHttpClientFactory httpClientFactory;

    public ReaderFromNetwork(OkHttpClientFactory httpClientFactory) {
        this.httpClientFactory = httpClientFactory;
    }

    @Override
    public Class<Reader> getType() {
        return Reader.class;
    }

    @Override
    public Reader body(String key, FetchOptions params) throws Exception {
        // Only logs with a stack trace; the blocking call still goes ahead on the main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()){
            BBCLog.e(TAG, "Attempt to run network call on main thread");
            BBCLog.e(TAG, Log.getStackTraceString(new RuntimeException()));
        }

        OkHttpClient.Builder b = httpClientFactory.newBuilder();
        // Application interceptors run in the order added, so the offline cache interceptor sees
        // the call before the connectivity check.
        if (params.useCacheOnError()) {
            b.addInterceptor(new OkHttpClientFactory.OfflineCacheInterceptor());
        }
        b.addInterceptor(new OkHttpClientFactory.ConnectivityCheckInterceptor());
        OkHttpClient client = b.build();

        Request.Builder requestBuilder = new Request.Builder().url(key);
        // FORCE_CACHE makes OkHttp answer only from its cache, without going to the network.
        if (params.isForceServeFromCache()) {
            requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
        }

        // addHeader appends, so a header named twice in options is sent twice.
        for (Map.Entry<String, String> entry : params.getHeaders().entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();

        Call call = client.newCall(request);
        Response response = call.execute();

        if (!response.isSuccessful()) {
            // No reader is handed out on failure, so the whole response
            // has to be closed here before throwing.
            response.close();
            throw new IOException(
                String.format("Received error code %s while attempting to access %s", response.code(), key));
        }

        // The response stays open; it is released only when the caller closes this reader.
        return new OkHttpReader(response);
    }

    // A decorator for OkHttp's response.charStream() which delegates reads to it
    // and also closes the response when the reader is closed.
    private class OkHttpReader extends Reader {
        private final Response response;

        OkHttpReader(Response r) {
            response = r;
        }

        @Override
        public int read(@NonNull char[] cbuf, int off, int len) throws IOException {
            // charStream() returns the same reader on every call, so successive reads continue
            // where the last one stopped.
            return response.body().charStream().read(cbuf, off, len);
        }

        @Override
        public void close() throws IOException {
            // Closes both the underlying stream and the response
            response.body().charStream().close();
            response.close();
        }
    }
}
