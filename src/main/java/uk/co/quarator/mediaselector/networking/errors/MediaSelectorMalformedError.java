package uk.co.quarator.mediaselector.networking.errors;

/**
 * The response was not media selector JSON.
 */
public class MediaSelectorMalformedError extends MediaSelectorError {
    public MediaSelectorMalformedError(String message) {
        super(message);
    }
}
