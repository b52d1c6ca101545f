/*
 * Carries the HTTP status of a failed request other than 404.
 */
package uk.co.quarator.mediaselector.networking.errors;

public class MediaSelectorNetworkError extends MediaSelectorError {
    private int httpCode;

    public MediaSelectorNetworkError(int httpCode) {
        this.httpCode = httpCode;
    }
}
