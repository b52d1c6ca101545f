package uk.co.quarator.smpan.playercontroller.media;

/**
 * Where the seekable range ends, in milliseconds.
 */
public final class MediaEndTime extends TimeStamp {

    private MediaEndTime(long milliseconds) {
        super(milliseconds);
    }

    public static MediaEndTime fromMilliseconds(long milliseconds) {
        return new MediaEndTime(milliseconds);
    }
}
