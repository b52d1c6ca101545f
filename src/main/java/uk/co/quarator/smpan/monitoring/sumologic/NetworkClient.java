/*
 * Sends one event string to a URL; the monitoring client's only outlet.
 */
package uk.co.quarator.smpan.monitoring.sumologic;

public interface NetworkClient {
    void send(String event, String url);
}
