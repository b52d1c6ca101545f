package uk.co.quarator.httpclient.bbchttpclient.okclient;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.useragent.UserAgent;

/**
 * Builds an OkHttp-backed client from an OkHttpClient. Cookies are shared with WebViews; with a
 * cache directory, responses are cached there. Requests are sent in the background and their
 * outcome is reported on the main thread; the user agent is the app's package and version.
 */
public class OkHttpClientBuilder {
    private static final long CACHE_SIZE_BYTES = 10L * 1024 * 1024;
    private static final long DEFAULT_TIMEOUT_MILLIS = 30000;

    private final Context context;
    private final OkHttpClient okHttpClient;
    private File cacheDirectory;

    public OkHttpClientBuilder(Context context, OkHttpClient okHttpClient) {
        this.context = context;
        this.okHttpClient = okHttpClient;
    }

    public OkHttpClientBuilder withCacheDirectory(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
        return this;
    }

    public BBCHttpClient build() {
        OkHttpClient.Builder builder = okHttpClient.newBuilder()
                .cookieJar(new BBCHttpCookieJar(new AndroidWebKitCookieStorage(context)));
        if (cacheDirectory != null) {
            builder.cache(new Cache(cacheDirectory, CACHE_SIZE_BYTES));
        }
        final Executor requestExecutor = Executors.newCachedThreadPool();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new OKClientNetworking(builder.build(), defaultUserAgent(), new ArrayList<>(),
                requestExecutor::execute, mainHandler::post, DEFAULT_TIMEOUT_MILLIS, null);
    }

    private UserAgent defaultUserAgent() {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "unknown";
        }
        return new UserAgent(context.getPackageName(), version);
    }
}
