package uk.co.quarator.smpan.media.errors;

/**
 * The media could not be resolved to a playable connection.
 */
public class MediaResolverError extends SMPError {

    public MediaResolverError() {
        this("The media could not be found");
    }

    public MediaResolverError(String message) {
        super(message);
    }
}
