package uk.co.quarator.smpan.media.errors;

/**
 * The media exists, but in no form this player can play.
 */
public final class PlayableContentNotAvailableError extends MediaResolverError {

    public PlayableContentNotAvailableError() {
        super("No playable content is available");
    }
}
