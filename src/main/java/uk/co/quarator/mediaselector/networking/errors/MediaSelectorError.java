package uk.co.quarator.mediaselector.networking.errors;

/**
 * Why the media selector gave no media.
 */
public class MediaSelectorError {
    private final String message;

    public MediaSelectorError() {
        this(null);
    }

    public MediaSelectorError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
