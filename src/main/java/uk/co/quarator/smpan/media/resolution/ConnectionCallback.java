/*
 * Receives the connection that a piece of media resolved to, for
 * ContentConnections.resolveConnection.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.model.ResolvedContentConnection;

public interface ConnectionCallback {

    void connectionResolved(ResolvedContentConnection connection);
}
