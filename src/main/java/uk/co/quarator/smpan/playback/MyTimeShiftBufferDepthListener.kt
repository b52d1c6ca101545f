/*
 * Tracks a live stream's time-shift window and turns playback positions into MediaProgress.
 * timeShiftBufferDepth records the window depth and the lag between the clock and the window end.
 * createProgress shifts both onto the current clock time to give the seekable start and end.
 * Rewind availability is decided on the first createProgress after construction or reset and then
 * held, while reset clears the depth and rearms that check.
 */
package uk.co.quarator.smpan.playback

import uk.co.quarator.smpan.Configuration
import uk.co.quarator.smpan.monitoring.Clock
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime
import uk.co.quarator.smpan.playercontroller.media.TimeStamp

class MyTimeShiftBufferDepthListener(val clock: Clock, val configuration: Configuration) : TimeShiftBufferDepthListener {
    companion object {
        /**
         * 5 × 60 × 1000 = 300,000 ms.
         */
        val FIVE_MINUTES: TimeStamp = TimeStamp.fromMilliseconds(5 * 60 * 1000)
    }

    var bufferDepth: TimeStamp? = null
    var rewindAvailable: Boolean = false
    var pendingRewindCheck: Boolean = true
    var endOffset: TimeStamp? = TimeStamp.fromMilliseconds(0)

    private fun updateRewindAvailability() {
        if (pendingRewindCheck) {
            // Rewind needs live rewind enabled and a window longer than five minutes; a shorter
            // window keeps it false until the next reset.
            if (configuration.isLiveRewindEnabled() && FIVE_MINUTES.isLessThan(bufferDepth)) {
                rewindAvailable = true
            }
            pendingRewindCheck = false
        }
    }

    override fun timeShiftBufferDepth(startTime: TimeStamp, endTime: TimeStamp) {
        // A start time of 0 is taken as no window, so the previous depth and offset are kept.
        if (startTime.toMilliseconds() == 0L) {
            return
        }
        val bufferDepth = endTime.subtracting(startTime)
        // Example: with the clock at 1,000,000 ms and the end at 990,000 ms, endOffset is 10,000
        // ms.
        endOffset = clock.time().subtracting(endTime)
        this.bufferDepth = bufferDepth
    }

    fun createProgress(mediaPosition: MediaPosition): MediaProgress {
        val timeNow = clock.time()
        // Continuing the example at clock 1,005,000 ms, the seekable end is 995,000 ms.
        val seekableEnd = MediaEndTime.fromMilliseconds(timeNow.subtracting(endOffset).toMilliseconds())
        val seekableStart = MediaStartTime.fromMilliseconds(0L)

        var progressiveStartTime = seekableStart
        val currentBufferDepth = bufferDepth

        if (currentBufferDepth != null) {
            // With a depth of 600,000 ms, the start is 1,005,000 − 600,000 − 10,000 = 395,000 ms.
            progressiveStartTime = MediaStartTime.fromMilliseconds(timeNow.subtracting(currentBufferDepth).subtracting(endOffset).toMilliseconds())
        }

        updateRewindAvailability()
        return MediaProgress(progressiveStartTime, mediaPosition, seekableEnd, rewindAvailable)
    }

    /**
     * endOffset is left as it is, so the next progress still uses the last recorded lag until a
     * new window arrives.
     */
    fun reset() {
        pendingRewindCheck = true
        bufferDepth = null
        rewindAvailable = false
    }
}
