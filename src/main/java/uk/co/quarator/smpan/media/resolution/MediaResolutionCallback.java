/*
 * Told the connections that media resolved to, or the error that stopped resolution.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.errors.SMPError;

public interface MediaResolutionCallback {

    void mediaResolved(ContentConnections connections);

    void mediaResolutionFailed(SMPError error);
}
