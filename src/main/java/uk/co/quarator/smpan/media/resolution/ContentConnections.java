package uk.co.quarator.smpan.media.resolution;

/**
 * The connections a piece of media can be played from, in the order they are to be tried.
 */
public interface ContentConnections {

    void resolveConnection(ConnectionCallback connectionCallback);

    void failover(FailoverCallback failoverCallback);
}
