/*
 * Sends monitoring events as HTTP POST bodies without blocking the caller. Each send queues a task
 * on one worker thread, so posts go out one at a time in call order.
 */
package uk.co.quarator.smpan.monitoring.sumologic;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Posts each event on a background thread; failures are dropped.
 */
public final class BackgroundExecutorNetworkClient implements NetworkClient {

    private final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public void send(final String event, final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    OutputStream body = connection.getOutputStream();
                    try {
                        // Sent as UTF-8 bytes, with no content type set.
                        body.write(event.getBytes("UTF-8"));
                    } finally {
                        body.close();
                    }
                    // Reading the response code completes the exchange; the code itself is not
                    // checked.
                    connection.getResponseCode();
                } catch (IOException e) {
                    // Monitoring never affects playback.
                } finally {
                    // Stays null when the URL is malformed or cannot be opened, so only an opened
                    // connection is disconnected.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
