/*
 * Turns a client request into an OkHttp Request. Callers check isUrlValid and isMethodSupported
 * first, as RequestRunnable does, and then buildRequest adds the request's headers, a User-Agent,
 * the method with any body, and the cache control.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.useragent.UserAgent;

class OkHttpRequestAdapter {

    private final BBCHttpRequest<?> request;
    private static final MediaType TEXT_MEDIA_TYPE = MediaType.parse("application/text; charset=utf-8");
    private UserAgent userAgent;

    OkHttpRequestAdapter(BBCHttpRequest<?> request, UserAgent userAgent) {
        this.request = request;
        this.userAgent = userAgent;
    }

    boolean isMethodSupported() {
        boolean supported = true;
        switch (request.method) {
            case "GET":
            case "POST":
            case "DELETE":
                break;
            // Any other method, such as PUT, is rejected here, which is why applyMethod only has
            // cases for these three.
            default:
                supported = false;
        }
        return supported;
    }

    boolean isUrlValid() {
        // HttpUrl.parse returns null for strings it cannot parse, including URLs whose scheme is
        // not http or https.
        return HttpUrl.parse(request.url) != null;
    }

    Request buildRequest() {
        Request.Builder requestBuilder = new Request.Builder()
                .url(request.url);
        addHeaders(requestBuilder);
        // A per-request user agent takes precedence over the default one given to the adapter.
        if (request.userAgent != null) {
            addHeader(requestBuilder, "User-Agent", request.userAgent.toString());
        } else {
            addHeader(requestBuilder, "User-Agent", userAgent.toString());
        }

        // The method is applied after the headers; if a method matched no case, the builder would
        // keep its default of GET.
        applyMethod(requestBuilder);
        applyCacheControl(requestBuilder);
        return requestBuilder.build();
    }

    private void addHeaders(Request.Builder requestBuilder) {
        if (request.headers.size() > 0) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                addHeader(requestBuilder, header.getKey(), header.getValue());
            }
        }
    }

    private void addHeader(Request.Builder requestBuilder, String key, String value) {
        requestBuilder.addHeader(key, value);
    }

    private void applyMethod(Request.Builder requestBuilder) {
        switch (request.method) {
            case "GET":
                requestBuilder.get();
                break;
            case "POST":
                // A null media type means the body carries no Content-Type of its own; only
                // explicit request headers would set one.
                RequestBody requestBody = RequestBody.create(null, request.body);
                requestBuilder.post(requestBody);
                break;
            case "DELETE":
                requestBuilder.delete();
                break;
        }
    }

    // 1 forces a network fetch, 2 only uses the cache
    private void applyCacheControl(Request.Builder requestBuilder) {
        // Any other policy value adds no cache control, leaving OkHttp's normal cache behaviour.
        switch (request.cachePolicy) {
            case 1:
                requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
                break;
            case 2:
                requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
                break;
        }
    }
}
