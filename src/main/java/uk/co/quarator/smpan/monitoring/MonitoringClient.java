package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * Receives the player's health metrics: timings, counts, errors, gauges, and attributes that
 * describe the context every metric is sent in.
 */
public interface MonitoringClient {

    void recordTiming(String name, TimeStamp duration);

    void recordCount(String name, int count, String source);

    void recordError(String name, int errorCount, String errorType);

    void setGauge(String name, String value);

    void removeGauge(String name);

    void addAttribute(String tag, String value);
}
