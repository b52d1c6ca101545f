/*
 * Built only through fromMilliseconds. TimeStamp.equals compares classes, so a position never
 * equals a start or end time.
 */
package uk.co.quarator.smpan.playercontroller.media;

/**
 * The play head, in milliseconds.
 */
public final class MediaPosition extends TimeStamp {

    private MediaPosition(long milliseconds) {
        super(milliseconds);
    }

    public static MediaPosition fromMilliseconds(long milliseconds) {
        return new MediaPosition(milliseconds);
    }
}
