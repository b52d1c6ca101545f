/*
 * Turns timings, counts, errors and gauges into one-line key=value events and sends each through a
 * NetworkClient to a fixed collector URL. Every event has the shared attributes appended, starting
 * with the user agent added in the constructor. Timings, counts and errors go out at once. Gauges
 * are only held in a list and are sent when the flush task handed to the executor runs, so each
 * gauge's latest value is reported on every flush until it is removed.
 */
package uk.co.quarator.smpan.monitoring.sumologic;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

public final class SumoLogicMonitoringClient implements MonitoringClient {

    /**
     * Tags appended to every event; putting a tag again overwrites its earlier value.
     */
    private HashMap<String, String> attributes = new HashMap<>();
    /**
     * Copy-on-write, so flushGauges can iterate while setGauge or removeGauge change the list;
     * since only setGauge adds, and it removes by name first, the list holds at most one gauge per
     * name.
     */
    private CopyOnWriteArrayList<Gauge> gauges = new CopyOnWriteArrayList<>();
    private final Runnable flushTask;
    private final NetworkClient networkClient;

    private class Gauge {

        private final String name;
        private final String value;

        public Gauge(String name, String value) {
            this.name = name;
            this.value = value;
        }

        // Gauges are identified by name only
        @Override
        public boolean equals(Object o) {
            return ((Gauge)o).name.equals(name);
        }
    }

    public SumoLogicMonitoringClient(NetworkClient networkClient, PeriodicExecutor executor, Interval flushInterval, UserAgent userAgent) {
        this.networkClient = networkClient;
        addAttribute("userAgent", userAgent.toString());
        flushTask = new Runnable() {
            @Override
            public void run() {
                flushGauges();
            }
        };

        executor.schedule(flushTask, flushInterval);
    }

    @Override
    public void addAttribute(String tag, String value) {
        attributes.put(tag, value);
    }

    @Override
    public final void recordTiming(String name, TimeStamp duration) {
        // Example: name "startup" with a 1500 ms duration sends "startup.timing=1500
        // userAgent=..." followed by any other attributes.
        sendEvent(name + ".timing=" + duration.toMilliseconds());
    }

    @Override
    public final void recordCount(String name, int count, String source) {
        sendEvent(name + ".count=" + count + " source=" + source);
    }

    @Override
    public final void recordError(String name, int errorCount, String errorType) {
        sendEvent(name + ".error=" + errorCount + " reason=" + errorType);
    }

    @Override
    public void setGauge(String name, String buffer) {
        Gauge g = new Gauge(name, buffer);
        // Removing by name first replaces any earlier value, so repeated calls keep one entry,
        // which moves to the end of the list.
        gauges.remove(g);
        gauges.add(g);
    }

    void flushGauges() {
        for (Gauge g : gauges) {
            sendEvent(g.name + ".gauge=" + g.value);
        }
    }

    @Override
    public void removeGauge(String name) {
        // The value is irrelevant because gauges compare by name only; an unknown name leaves the
        // list unchanged.
        Gauge g = new Gauge(name, "");
        gauges.remove(g);
    }

    private void sendEvent(String event) {
        networkClient.send(event + formatAttributes(), "https://endpoint1.collection.eu.sumologic.com/receiver/v1/http/YOUR_SUMOLOGIC_COLLECTOR_TOKEN");
    }

    @NonNull
    private String formatAttributes() {
        StringBuilder data = new StringBuilder();
        for (String key : attributes.keySet()) {
            // Each pair starts with a space so the result can follow the event text directly;
            // HashMap iteration leaves the pair order unspecified, and an empty map adds nothing.
            data.append(" " + key + "=" + attributes.get(key));
        }

        return data.toString();
    }
}
