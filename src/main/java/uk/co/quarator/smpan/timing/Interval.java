package uk.co.quarator.smpan.timing;

/**
 * A period between runs of a repeated or delayed task.
 */
public final class Interval {

    private final long milliseconds;

    private Interval(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static Interval fromMilliseconds(long milliseconds) {
        return new Interval(milliseconds);
    }

    public long toMilliseconds() {
        return milliseconds;
    }
}
