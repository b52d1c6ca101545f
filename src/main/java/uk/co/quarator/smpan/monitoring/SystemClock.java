/*
 * Reads System.currentTimeMillis on every call, so results follow device clock changes and can go
 * backwards.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * Wall-clock time.
 */
public final class SystemClock implements Clock {

    @Override
    public TimeStamp time() {
        return TimeStamp.fromMilliseconds(System.currentTimeMillis());
    }
}
