/*
 * Immutable value holding three typed timestamps and a rewind flag. Its helpers turn them into raw
 * numbers, and the duration is derived from start and end, not from position. The flag is kept out
 * of hashCode and toString, but equals does compare it.
 */
package uk.co.quarator.smpan.playercontroller.media;

/**
 * Where the play head is within the seekable range of the current media. For on-demand media the
 * range runs from 0 to the duration; for a live stream it is the window that can be rewound into.
 */
public final class MediaProgress {

    private final MediaStartTime startTime;
    private final MediaPosition position;
    private final MediaEndTime endTime;
    private final boolean rewindAvailable;

    public MediaProgress(MediaStartTime startTime, MediaPosition position, MediaEndTime endTime, boolean rewindAvailable) {
        this.startTime = startTime;
        this.position = position;
        this.endTime = endTime;
        this.rewindAvailable = rewindAvailable;
    }

    public MediaStartTime getStartTime() {
        return startTime;
    }

    public MediaPosition getPosition() {
        return position;
    }

    public MediaEndTime getEndTime() {
        return endTime;
    }

    public long startTimeInMilliseconds() {
        return startTime.toMilliseconds();
    }

    public long positionInMilliseconds() {
        return position.toMilliseconds();
    }

    /**
     * Integer division truncates, so 90999ms gives 90 seconds.
     */
    public long positionInSeconds() {
        return position.toMilliseconds() / 1000;
    }

    public long endTimeInMilliseconds() {
        return endTime.toMilliseconds();
    }

    /**
     * The length of the range, not of what has played; for example, start 60000ms and end 360000ms
     * give 300000ms. The result is negative if end lies before start.
     */
    public long durationInMilliseconds() {
        return endTime.toMilliseconds() - startTime.toMilliseconds();
    }

    public boolean isRewindAvailable() {
        return rewindAvailable;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(o instanceof MediaProgress)) {
            return false;
        }
        MediaProgress that = (MediaProgress) o;
        return startTime.equals(that.startTime) && position.equals(that.position)
                && endTime.equals(that.endTime) && rewindAvailable == that.rewindAvailable;
    }

    @Override
    public int hashCode() {
        // rewindAvailable is left out, which still keeps the equals/hashCode contract: objects
        // that differ only in that flag merely share a hash.
        return 31 * (31 * startTime.hashCode() + position.hashCode()) + endTime.hashCode();
    }

    @Override
    public String toString() {
        // rewindAvailable is not printed, so two unequal values can give the same text.
        return "start " + startTime + " position " + position + " end " + endTime;
    }
}
