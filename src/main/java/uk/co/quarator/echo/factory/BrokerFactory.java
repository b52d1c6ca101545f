/*
 * Both factory methods build the same nested playhead broker, differing only in its live flag.
 * Position queries go first to the player delegate, then to the wall clock for live media, else to
 * a stored position plus time run since start.
 */
package uk.co.quarator.echo.factory;

import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.echo.interfaces.LiveInterface;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.live.EchoTimestamp;

/**
 * Makes the broker that keeps the playhead of new media. A player delegate, when one was handed
 * in, tells the position; otherwise an on-demand playhead runs on from the last position while
 * playing, and a live one is the wall clock. Live enrichment data is not fetched.
 */
public class BrokerFactory {

    public Broker createLiveBroker(PlayerDelegate playerDelegate, Media media, String essUrl, LiveInterface liveInterface,
                                   boolean essHttpsEnabled, boolean essEnabled) {
        return new PlayheadBroker(playerDelegate, true);
    }

    public Broker createOnDemandBroker(PlayerDelegate playerDelegate, Media media, Echo echo) {
        return new PlayheadBroker(playerDelegate, false);
    }

    static class PlayheadBroker implements Broker {
        private final PlayerDelegate playerDelegate;
        private final boolean live;
        private long position;
        /**
         * -1 marks a stopped playhead; any other value is the wall-clock millisecond at which the
         * current run began.
         */
        private long startedAt = -1;

        PlayheadBroker(PlayerDelegate playerDelegate, boolean live) {
            this.playerDelegate = playerDelegate;
            this.live = live;
        }

        @Override
        public synchronized void start() {
            // Guard keeps a repeated start from moving the origin, which would drop time already
            // played.
            if (startedAt < 0) {
                startedAt = System.currentTimeMillis();
            }
        }

        @Override
        public synchronized void stop() {
            // Folds the elapsed run into the stored position before clearing; e.g. position 5000,
            // started 2000 ms ago, leaves 7000.
            position = getPosition();
            startedAt = -1;
        }

        @Override
        public synchronized long getPosition() {
            if (playerDelegate != null) {
                return playerDelegate.getPosition();
            }
            if (live) {
                return System.currentTimeMillis();
            }
            // Example: position 5000, started 1000 ms ago, gives 6000; while stopped, 5000 is
            // returned unchanged.
            return startedAt < 0 ? position : position + System.currentTimeMillis() - startedAt;
        }

        @Override
        public synchronized void setPosition(long position) {
            this.position = position;
            // While running, the origin moves to now so the new position does not gain time played
            // before the seek.
            if (startedAt >= 0) {
                startedAt = System.currentTimeMillis();
            }
        }

        @Override
        public EchoTimestamp getRawTimestamp() {
            if (playerDelegate != null) {
                return playerDelegate.getTimestamp();
            }
            if (live) {
                long now = System.currentTimeMillis();
                return new EchoTimestamp(now, now);
            }
            return null;
        }
    }
}
