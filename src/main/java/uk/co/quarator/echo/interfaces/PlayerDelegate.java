package uk.co.quarator.echo.interfaces;

import uk.co.quarator.echo.live.EchoTimestamp;

/**
 * Handed in by a player that can tell the client where its playhead is.
 */
public interface PlayerDelegate {
    long getPosition();

    EchoTimestamp getTimestamp();
}
