/*
 * Each get call queues a task on one static single-thread executor, so requests from every
 * instance run one at a time, in the order they were queued.
 */
package uk.co.quarator.echo.live;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.util.EchoDebug;

/**
 * Sends GET requests on a background thread; the responses are not read beyond their status.
 * A failed request is logged and dropped.
 */
public class AsyncHttpClient {
    private static final int TIMEOUT_MILLIS = 10000;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public void get(final String url) {
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            // IO and runtime failures are both caught, so a non-HTTP URL, whose cast fails, is
            // logged and does not escape the task.
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                // Reading the response code is what sends the request; the status is logged only
                // at INFO.
                EchoDebug.log(EchoDebugLevel.INFO, "GET " + url + " -> " + connection.getResponseCode(), null);
            } catch (IOException | RuntimeException e) {
                EchoDebug.log(EchoDebugLevel.WARN, "GET " + url + " failed", e);
            } finally {
                if (connection != null) {
                    // Runs on success and failure alike, releasing the connection.
                    connection.disconnect();
                }
            }
        });
    }
}
