/*
 * Told the next connection to play after a failure, or that none remain.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.model.ResolvedContentConnection;

public interface FailoverCallback {

    void failoverTo(ResolvedContentConnection connection);

    void failoverExhausted();
}
