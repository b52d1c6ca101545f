package uk.co.quarator.smpan.playback;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * Told the window of a live stream that can be rewound into.
 */
public interface TimeShiftBufferDepthListener {

    void timeShiftBufferDepth(TimeStamp startTime, TimeStamp endTime);
}
