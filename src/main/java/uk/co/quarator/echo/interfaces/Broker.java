package uk.co.quarator.echo.interfaces;

import uk.co.quarator.echo.live.EchoTimestamp;

/**
 * Keeps the playhead of the current media between the player's events.
 */
public interface Broker {
    void start();

    void stop();

    long getPosition();

    void setPosition(long position);

    /**
     * The current and live-edge timestamps of live media; null when they are not known.
     */
    EchoTimestamp getRawTimestamp();
}
