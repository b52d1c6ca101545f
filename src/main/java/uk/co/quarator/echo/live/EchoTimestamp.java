/*
 * Holds two long timestamps, a current one and a live-edge one, which are set once in the
 * constructor and then only read through the getters.
 */
package uk.co.quarator.echo.live;

public class EchoTimestamp {
    private long currentTimestamp;
    private long liveEdgeTimestamp;

    public EchoTimestamp(long currentTimestamp, long liveEdgeTimestamp) {
        this.currentTimestamp = currentTimestamp;
        this.liveEdgeTimestamp = liveEdgeTimestamp;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }

    public long getLiveEdgeTimestamp() {
        return liveEdgeTimestamp;
    }
}
