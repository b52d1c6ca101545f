package uk.co.quarator.smpan.playercontroller.media;

/**
 * Where the seekable range starts, in milliseconds.
 */
public final class MediaStartTime extends TimeStamp {

    private MediaStartTime(long milliseconds) {
        super(milliseconds);
    }

    public static MediaStartTime fromMilliseconds(long milliseconds) {
        return new MediaStartTime(milliseconds);
    }
}
