/*
 * Fetches JSON over HTTP with OkHttp and parses it into an instance of the given class using the
 * app's shared Gson, as a Callable that can run off the calling thread. call() makes up to five
 * attempts, backing off after a network error, a 403 or a 5xx reply. It returns null if every
 * attempt fails, the JSON is malformed or a wait is interrupted.
 */
package bbc.mobile.news.v3.loaders;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.util.BBCLog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RemoteJsonLoader<T> implements Callable<T> {
    private static final String TAG = RemoteJsonLoader.class.getSimpleName();

    private final Class<T> type;
    private final OkHttpClientFactory factory;
    private final String url;

    public RemoteJsonLoader(Class<T> type, OkHttpClientFactory factory, String url) {
        this.type = type;
        this.factory = factory;
        this.url = url;
    }

    @Override
    public T call() throws Exception {
        boolean disconnect = false;
        HttpURLConnection conn = null;
        InputStream inputStream = null;

        // There are five attempts with four waits between them: after failures one to four the
        // sleep is 1000, 2000, 4000 and 8000 ms, about 15 seconds in all, and after the fifth
        // failure the count reaches zero and the loop stops.
        int retryCount = 5;
        int retryTimeout = 1000;

        while (retryCount > 0) {
            try {
                try {
                    Request.Builder builder = new Request.Builder()
                                                .url(url);

                    builder.addHeader("X-Candy-Platform", "desktop");
                    builder.addHeader("X-Candy-Audience", "domestic");
                    builder.addHeader("Accept", "application/json");

                    BBCLog.d(TAG, "setDoInput to " + url);

                    Call call = factory.newBuilder()
                            .build()
                            .newCall(builder.build());

                    Response response = call.execute();

                    int responseCode = response.code();

                    // Forbidden or any 5xx server error
                    if (responseCode == HttpURLConnection.HTTP_FORBIDDEN
                            || (responseCode / 100) == 5) {
                        // The body is closed before throwing, and the IOException is caught by the
                        // inner catch below, so these codes count as a failed attempt and are
                        // retried; any other code, 404 included, falls through and its body is
                        // parsed.
                        response.close();
                        throw new IOException("Server error: " + response.message());
                    }

                    inputStream = response.body().byteStream();
                    InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
                    Gson gson = CommonManager.get().getGson();
                    // The finally block still runs after this return, so the stream is closed once
                    // parsing ends; a JsonSyntaxException is not an IOException, so it skips the
                    // inner catch and ends the loop with no retry.
                    return gson.fromJson(reader, type);
                } catch (IOException e) {
                    BBCLog.e(TAG, "Exception: ", e);
                } finally {

                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (disconnect) {
                        conn.disconnect();
                    }
                }

                retryCount--;

                if (retryCount > 0) {
                    try {
                        BBCLog.d(TAG, "Retrying in " + retryTimeout);
                        // An interrupt during the wait breaks out of the loop, so the method
                        // returns null rather than trying again.
                        Thread.sleep(retryTimeout);
                        retryTimeout *= 2;
                        BBCLog.d(TAG, "Retrying - " + retryCount + " retries remaining");
                    } catch (InterruptedException e) {
                        break;
                    }
                } else {
                    break;
                }
            } catch (JsonSyntaxException e) {
                BBCLog.e(TAG, "Remote JSON syntax issues: " + e.getMessage(), e);
                break;
            } catch (IOException e) {
                BBCLog.e(TAG, "Failed to load data: " + e.getMessage(), e);
                break;
            } catch (Exception e) {
                BBCLog.e(TAG, "Exception loading data" + e.getMessage(), e);
                break;
            }
        }

        return null;
    }
}
