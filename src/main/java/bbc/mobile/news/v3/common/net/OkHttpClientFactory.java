/*
 * Builds one base OkHttpClient in the background and hands out builders derived from it, so
 * callers can add their own settings. The base client has a 100 MB disk cache, a connection pool,
 * fixed timeouts and three interceptors that run in the order added. First the User-Agent header
 * is set, then the request is forced to cache when offline, then 202 replies are retried. Disk
 * caches are shared through a static map keyed by directory. ConnectivityCheckInterceptor and
 * OfflineCacheInterceptor are offered for callers to add; both fall back to the cache on failure.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.schedulers.Schedulers;

/**
 * Creates a base OkHttpClient
 */
public class OkHttpClientFactory {

    /**
     * When the network helper reports no connection, the request becomes cache-only; OkHttp then
     * answers from the cache, or with a 504 if nothing is cached.
     */
    private static class NetworkAvailabilityInterceptor implements Interceptor {

        private final CommonNetworkUtil networkUtil;

        NetworkAvailabilityInterceptor(CommonNetworkUtil networkUtil) {
            this.networkUtil = networkUtil;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request;

            // When there is no connection, serve the request from the cache only.
            if (!networkUtil.isConnected()) {
                request = chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            } else {
                request = chain.request();
            }

            return chain.proceed(request);
        }
    }

    /**
     * Sets the User-Agent header on every request, replacing any value already present.
     */
    private static class UserAgentInterceptor implements Interceptor {

        private final String userAgent;

        UserAgentInterceptor(Context context) {
            // The header value is computed once here rather than on each request.
            this.userAgent = buildUserAgent(context);
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request requestWithUserAgent = originalRequest.newBuilder()
                .header("User-Agent", userAgent)
                .build();
            return chain.proceed(requestWithUserAgent);
        }

        private String buildUserAgent(Context context) {
            String userAgent = "BBC News Android";
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Any character outside printable ASCII (space to tilde) becomes '?', since OkHttp
                // rejects such characters in header values.
                userAgent = String.format("BBCNews/%s (%s; Android %s)", pInfo.versionName, Build.MODEL, Build.VERSION.RELEASE)
                    .replaceAll("[^ -~]", "?");
            } catch (PackageManager.NameNotFoundException e) {
                // Falls back to the default user agent.
            }

            return userAgent;
        }
    }

    /**
     * Repeats a request while the server answers 202, up to MAX_CALLS calls in total including the
     * first.
     */
    static class RetryInterceptor implements Interceptor {

        static final int MAX_CALLS = 5;

        @Override
        public Response intercept(Chain chain) throws IOException {

            int tryCount = 1;

            Request request = chain.request();

            Response response = chain.proceed(request);

            // With MAX_CALLS at 5, a server that always answers 202 is called five times, and the
            // fifth 202 is returned.
            while (response.code() == 202 && tryCount < MAX_CALLS) {
                try {
                    Thread.sleep(getRetryDelayMillis(response));
                } catch (InterruptedException ex) {
                    // On interrupt, the latest 202 response is returned as it is, without further
                    // retries.
                    return response;
                }

                // The previous response is closed before calling the chain again, so its
                // connection is released.
                response.close();
                response = chain.proceed(request);
                tryCount++;
            }

            return response;
        }

        private long getRetryDelayMillis(Response response) {
            // The wait is the reply's max-age header in seconds, or 1 second when the header is
            // absent. For example, "max-age: 3" waits 3000 ms. A non-numeric value throws
            // NumberFormatException.
            return TimeUnit.SECONDS.toMillis(Integer.valueOf(response.header("max-age", "1")));
        }
    }

    /**
     * One cache per directory: two caches over the same directory spoil each other's entries.
     */
    private static final Map<File, Cache> CACHES = new HashMap<>();

    /**
     * Holds the base client, built by ClientBuilderCallable through the initialiser; newBuilder
     * waits on it.
     */
    private AsyncInitialiser<OkHttpClient> clientInitialiser;

    public OkHttpClientFactory(Context context, CommonNetworkUtil networkUtil) {
        clientInitialiser = new AsyncInitialiser<>(new ClientBuilderCallable(context, networkUtil), true);
    }

    private static class ClientBuilderCallable implements Callable {

        private final Context context;
        private final CommonNetworkUtil networkUtil;

        @Override
        public Object call() throws Exception {
            return buildClient();
        }

        ClientBuilderCallable(Context context, CommonNetworkUtil networkUtil) {
            this.context = context;
            this.networkUtil = networkUtil;
        }

        public OkHttpClient buildClient() throws Exception {
            final File cacheDirectory = new File(context.getCacheDir(), context.getString(R.string.http_cache_subdirectory_core));
            Cache cache;
            // Locked because factories on different threads may build clients at once. The map
            // keeps one Cache per directory for the whole process.
            synchronized (CACHES) {
                cache = CACHES.get(cacheDirectory);
                if (cache == null) {
                    // 100 * 1024 * 1024 = 104,857,600 bytes.
                    cache = new Cache(cacheDirectory, 100 * 1024 * 1024); // 100 MB
                    CACHES.put(cacheDirectory, cache);
                }
            }

            // Keeps up to 10 idle connections, each for at most 5 minutes.
            ConnectionPool connectionPool = new ConnectionPool(10, 5, TimeUnit.MINUTES);

            // These are application interceptors, so they sit above OkHttp's cache, and each 202
            // retry passes through the cache layer again.
            return new OkHttpClient.Builder()
                .cache(cache)
                .connectionPool(connectionPool)
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new UserAgentInterceptor(context))
                .addInterceptor(new NetworkAvailabilityInterceptor(networkUtil))
                .addInterceptor(new RetryInterceptor())
                .build();
        }

    }

    /**
     * Blocks until the base client exists, then returns a builder that shares its cache, pool and
     * interceptors. Changes made to that builder do not alter the base client.
     */
    public OkHttpClient.Builder newBuilder() {
        return clientInitialiser.sync().newBuilder();
    }

    public void addInterceptor(Interceptor interceptor) {
        // Runs on an io thread. The result and any error are ignored, so the caller gets no signal
        // of success or failure.
        clientInitialiser.async(client -> client.newBuilder().addInterceptor(interceptor).build())
            .subscribeOn(Schedulers.io())
            .subscribe(client -> { }, error -> { });

    }

    // On an error status or unexpected content type, checks connectivity and falls back to the cache if it fails.
    public static class ConnectivityCheckInterceptor implements Interceptor {

        private final String checkUrl;

        /**
         * Defaults to a public endpoint that answers 204 No Content when the internet is
         * reachable.
         */
        public ConnectivityCheckInterceptor() {
            this("http://connectivitycheck.gstatic.com/generate_204");
        }

        /**
         * Package-private, so another check URL can be supplied from within the package.
         */
        ConnectivityCheckInterceptor(String checkUrl) {
            this.checkUrl = checkUrl;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);

            // Triggers on status 400 or above, or when the reply's Content-Type differs from the
            // request's Accept. For example, a 200 carrying text/html for an Accept of
            // application/json triggers the check.
            if (response.code() >= 400 || !isContentTypeMatching(request, response)) {
                Request checkRequest = new Request.Builder()
                    .url(checkUrl)
                    .build();

                // No new request can be made while the original response is open, so its body is
                // read into memory and released first; the copy is what a 204 check returns.
                ResponseBody body = response.body();
                response = response.newBuilder().body(ResponseBody.create(body.bytes(), body.contentType())).build();
                // Any reply other than 204 means the internet is not reachable as expected, so the
                // original request is replayed from the cache only.
                Response checkResponse = chain.proceed(checkRequest);
                checkResponse.close();
                if (checkResponse.code() != 204) {
                    response.close();
                    // FORCE_CACHE returns the cached copy or, if there is none, a 504 response.
                    response = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
                }
            }

            return response;
        }

        /**
         * Exact string match, so "application/json; charset=utf-8" does not match an Accept of
         * "application/json". A missing header on either side counts as a match.
         */
        private boolean isContentTypeMatching(Request request, Response response) {
            String acceptHeader = request.header("Accept");
            String contentType = response.header("Content-Type");
            return acceptHeader == null || contentType == null || acceptHeader.equals(contentType);
        }
    }

    /**
     * On any 4xx or 5xx reply, repeats the request from the cache only; unlike
     * ConnectivityCheckInterceptor, it never checks connectivity.
     */
    public static class OfflineCacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());

            // If there's a 4XX or 5XX response (general error) we try again with cache only
            if (response.code() >= 400) {
                // Released before the second call on the chain, which needs the first response
                // closed.
                response.close();
                Request request = chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                response = chain.proceed(request);
            }
            return response;
        }

    }
}
