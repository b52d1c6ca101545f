/*
 * Builds a GET request (OkHttp's builder default) to the request's URL and enqueues it on an
 * OkHttp client owned by this object. OkHttp reports on its own threads, so each outcome is posted
 * through a Handler on the main looper. A failure without response goes to onError, a 2xx response
 * to onSuccess with its body text, and any other status to onHttpError.
 */
package uk.co.quarator.mediaselector;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import uk.co.quarator.mediaselector.request.MediaSelectorRequest;

/**
 * Sends requests with OkHttp in the background, with the configured user agent, and reports
 * their outcome on the main thread.
 */
class OkHttpMediaSelectorNetworking implements MediaSelectorNetworking {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String userAgent;

    OkHttpMediaSelectorNetworking(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void sendRequest(MediaSelectorRequest request, final MediaSelectorNetworkCallback callback) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        // Without a user agent no User-Agent header is set here.
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // String.valueOf turns a null exception message into the text "null", so onError
                // never receives null.
                mainHandler.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read in full on the OkHttp thread, because the response is closed
                // next and could no longer be read from the main thread.
                final String body = response.body().string();
                response.close();
                // isSuccessful only checks the stored code for 200 to 299, which is still
                // available after close.
                if (response.isSuccessful()) {
                    mainHandler.post(() -> callback.onSuccess(body));
                } else {
                    mainHandler.post(() -> callback.onHttpError(code));
                }
            }
        });
    }
}
