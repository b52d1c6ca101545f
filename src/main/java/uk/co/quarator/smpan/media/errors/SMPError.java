/*
 * A reason play failed, with a fixed message. toString prefixes the runtime class, e.g.
 * "MediaResolverError: The media could not be found".
 */
package uk.co.quarator.smpan.media.errors;

/**
 * Why the player could not play.
 */
public class SMPError {

    private final String message;

    public SMPError(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + message;
    }
}
