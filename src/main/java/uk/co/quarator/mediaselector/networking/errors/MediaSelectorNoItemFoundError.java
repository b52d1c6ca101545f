package uk.co.quarator.mediaselector.networking.errors;

/**
 * The media selector knows no media of that id (HTTP 404).
 */
public class MediaSelectorNoItemFoundError extends MediaSelectorError {
}
