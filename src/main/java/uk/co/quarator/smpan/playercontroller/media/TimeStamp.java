/*
 * Immutable millisecond holder that the media timestamps extend. Only subtracting and isLessThan
 * accept null, reading it as zero or as unknown respectively.
 */
package uk.co.quarator.smpan.playercontroller.media;

/**
 * A length of time or a point on the media timeline, in milliseconds.
 */
public class TimeStamp {

    private final long milliseconds;

    protected TimeStamp(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static TimeStamp fromMilliseconds(long milliseconds) {
        return new TimeStamp(milliseconds);
    }

    public final long toMilliseconds() {
        return milliseconds;
    }

    public final TimeStamp subtracting(TimeStamp other) {
        // A null other counts as zero. The result is always a plain TimeStamp; for example, a
        // position of 90000ms minus a start of 60000ms gives TimeStamp 30000ms.
        return new TimeStamp(milliseconds - (other == null ? 0 : other.milliseconds));
    }

    /**
     * False when the other value is unknown (null).
     */
    public final boolean isLessThan(TimeStamp other) {
        return other != null && milliseconds < other.milliseconds;
    }

    @Override
    public boolean equals(Object o) {
        // Classes must match exactly, so a TimeStamp and a MediaPosition of equal milliseconds are
        // not equal.
        return o != null && o.getClass() == getClass() && ((TimeStamp) o).milliseconds == milliseconds;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32, the same value Long.hashCode gives.
        return (int) (milliseconds ^ (milliseconds >>> 32));
    }

    @Override
    public String toString() {
        return milliseconds + "ms";
    }
}
