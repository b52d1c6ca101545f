/*
 * Gives the current time as a TimeStamp; SystemClock reads the wall clock.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public interface Clock {

    TimeStamp time();
}
