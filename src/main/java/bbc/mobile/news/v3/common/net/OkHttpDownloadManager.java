/*
 * Implements DownloadManager over OkHttp. openSync sends one blocking GET through a client built
 * from the shared factory and packs the status, UTF-8 body, ETag and max-age into a
 * DownloadResponse. processUri resolves a URI against the resolver or the content endpoint. The
 * first instance ever constructed is kept in a static field and returned by get; if none exists
 * yet, get builds one with its own factory from the app context.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.model.app.EndPointParams;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloadManager implements DownloadManager {

    private static final String logTag = OkHttpDownloadManager.class.getSimpleName();
    private static OkHttpDownloadManager instance;
    private OkHttpClientFactory clientFactory;

    public OkHttpDownloadManager(OkHttpClientFactory factory) {
        this.clientFactory = factory;
        // This is the same class lock that the static synchronized get holds, so the two cannot
        // race on instance; later instances never replace the first.
        synchronized (OkHttpDownloadManager.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    /**
     * The first manager built, which is the injected singleton once the app has injected one; one
     * over a client of its own otherwise.
     */
    public static synchronized OkHttpDownloadManager get() {
        if (instance == null) {
            Context context = ContextManager.getContext();
            // The constructor stores the new manager in instance, so the result is not kept here.
            new OkHttpDownloadManager(new OkHttpClientFactory(context, new CommonNetworkUtil(context)));
        }
        return instance;
    }

    @Override
    public DownloadResponse openSync(URL url, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url);

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }

        BBCLog.i(logTag, "openSync: " + url.toString());
        // A new client per call still shares the base client's cache, connection pool and
        // interceptors.
        OkHttpClient client = clientFactory.newBuilder().build();
        Response response = null;

        try {
            // execute blocks the thread until the reply arrives, so openSync must not run on the
            // main thread.
            response = client.newCall(request.build()).execute();
            int code = response.code();
            byte[] responseBytes = response.body().bytes();
            String etag = response.header("ETag");
            // The max-age header is in seconds, defaulting to 5, and is converted to milliseconds;
            // "max-age: 60" gives 60000. The 1000L makes this long arithmetic, so large values do
            // not overflow int.
            long maxAge = Integer.valueOf(response.header("max-age", "5")) * 1000L;
            // Non-2xx statuses still return a response, with isSuccessful false, instead of
            // throwing.
            return new DownloadResponse(code, new String(responseBytes, "UTF-8"), etag, maxAge, response.isSuccessful());
        } catch (IOException e) {
            throw e;
        } finally {
            // Closing the body releases the connection whether reading succeeded or threw.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }

    @Override
    public String processUri(EndpointProvider endpointProvider, String uri, boolean isForResolver) {
        String modifiedEndpointUrl;

        // Resolver URIs go against the RESOLVER endpoint with no check on their form.
        if (isForResolver) {
            modifiedEndpointUrl = BaseEndpointsConfiguration.getModifiedEndpointUrl(endpointProvider.getUrl(EndPointParams.EndPoint.RESOLVER), uri);
        } else {
            if (uri.startsWith("http")) {
                throw new IllegalArgumentException("Attempting to download a malformed URI");
            }
            modifiedEndpointUrl = BaseEndpointsConfiguration.getModifiedEndpointUrl(endpointProvider.getUrl(EndPointParams.EndPoint.CONTENT), uri);
        }

        return modifiedEndpointUrl;
    }
}
