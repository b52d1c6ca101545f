package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.request.MediaSelectorRequest;

/**
 * Sends a media selector request and reports its outcome.
 */
public interface MediaSelectorNetworking {
    void sendRequest(MediaSelectorRequest request, MediaSelectorNetworkCallback callback);
}
