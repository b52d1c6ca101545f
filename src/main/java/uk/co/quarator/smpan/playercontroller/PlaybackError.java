package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * The decoder failed while preparing or playing.
 */
public final class PlaybackError extends SMPError {

    public PlaybackError(String message) {
        super(message);
    }
}
