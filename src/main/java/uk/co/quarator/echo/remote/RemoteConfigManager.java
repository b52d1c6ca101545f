/*
 * One process-wide instance is kept, and each init replaces it after cancelling the old instance's
 * timer. runFetchConfigSchedule starts a daemon timer that calls fetchConfig repeatedly; each
 * fetch downloads both documents, builds fresh maps and publishes them through volatile fields, so
 * other threads read old or new maps without locking. Lookups fall back to 0 or null when a map is
 * absent or lacks the key.
 */
package uk.co.quarator.echo.remote;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.util.EchoDebug;

/**
 * Producer ids by producer name, and producer names by masterbrand, read from two JSON objects
 * under "remote_config_url" ("producer_config_filename", "masterbrand_config_filename"). They are
 * fetched on a timer, the first time one period after the schedule starts, so nothing is fetched
 * while the app starts. Until a fetch succeeds there is no config and the built-in enums apply.
 */
public class RemoteConfigManager {
    private static final int TIMEOUT_MILLIS = 10000;
    /**
     * Null until init runs, so getInstance returns null before then.
     */
    private static RemoteConfigManager instance;

    private final String producerConfigUrl;
    private final String masterbrandConfigUrl;
    private volatile Map<String, Integer> producers;
    private volatile Map<String, String> masterbrands;
    private Timer timer;

    private RemoteConfigManager(HashMap<String, String> config) {
        String baseUrl = config.get("remote_config_url");
        // URLs are plain concatenation, so the base must end with whatever separator the filenames
        // need; a missing key puts the text "null" into the URL.
        producerConfigUrl = baseUrl + config.get("producer_config_filename");
        masterbrandConfigUrl = baseUrl + config.get("masterbrand_config_filename");
    }

    public static synchronized void init(HashMap<String, String> config) {
        if (instance != null) {
            // Cancelling first stops the replaced instance from fetching again.
            instance.cancelSchedule();
        }
        instance = new RemoteConfigManager(config);
    }

    public static synchronized RemoteConfigManager getInstance() {
        return instance;
    }

    public synchronized void runFetchConfigSchedule(int periodMillis) {
        // Re-scheduling cancels any earlier timer, so one fetch timer per instance is active.
        cancelSchedule();
        // Daemon thread, so the timer does not keep the process alive.
        timer = new Timer("echo-remote-config", true);
        // Delay and period are both periodMillis; e.g. 60000 fetches one minute after scheduling
        // and every minute after.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                fetchConfig();
            }
        }, periodMillis, periodMillis);
    }

    private synchronized void cancelSchedule() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on the timer thread without the instance lock.
     */
    void fetchConfig() {
        try {
            // Producer values must be JSON ints; one getInt cannot convert throws JSONException
            // and aborts the whole fetch.
            JSONObject producerJson = new JSONObject(get(producerConfigUrl));
            Map<String, Integer> newProducers = new HashMap<>();
            for (Iterator<String> keys = producerJson.keys(); keys.hasNext(); ) {
                String name = keys.next();
                newProducers.put(name, producerJson.getInt(name));
            }
            JSONObject masterbrandJson = new JSONObject(get(masterbrandConfigUrl));
            Map<String, String> newMasterbrands = new HashMap<>();
            for (Iterator<String> keys = masterbrandJson.keys(); keys.hasNext(); ) {
                String masterbrand = keys.next();
                newMasterbrands.put(masterbrand, masterbrandJson.getString(masterbrand));
            }
            // Assigned only after both documents parse, so a failure in either keeps the previous
            // pair; the two writes are separate, so a reader may briefly pair a new producer map
            // with the old masterbrand map.
            producers = newProducers;
            masterbrands = newMasterbrands;
        } catch (IOException | JSONException e) {
            EchoDebug.log(EchoDebugLevel.WARN, "Remote config fetch failed", e);
        }
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        // An error status of 400 or above makes getInputStream throw IOException, which
        // fetchConfig logs.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public boolean hasProducerConfig() {
        return producers != null;
    }

    /**
     * The id of the producer of that (upper-case) name; 0 when the config doesn't know it.
     */
    public Integer getProducer(String producerName) {
        Integer id = producers != null ? producers.get(producerName) : null;
        // Example: with config {"NEWS": 12}, getProducer("NEWS") gives 12 and getProducer("news")
        // gives 0, as keys match exactly.
        return id != null ? id : 0;
    }

    public boolean hasMasterbrandConfig() {
        return masterbrands != null;
    }

    /**
     * The producer name of that masterbrand; null (which reports producer 0) when unknown.
     */
    public String getProducerByMasterbrand(String masterbrand) {
        return masterbrands != null ? masterbrands.get(masterbrand) : null;
    }
}
