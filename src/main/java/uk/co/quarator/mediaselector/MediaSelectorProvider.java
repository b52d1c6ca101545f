/*
 * Turns a media-selector request into a typed result for the caller. It logs the request URL,
 * hands the request to the networking layer, and maps each network outcome onto the caller's
 * onSuccess or onError. Success bodies are parsed from JSON and converted using the shared
 * randomisation. Transport failures, HTTP statuses, and unparseable or media-less bodies each
 * become a different MediaSelectorError subtype.
 */
package uk.co.quarator.mediaselector;

import org.json.JSONException;

import uk.co.quarator.mediaselector.Weighting.MediaSelectorRandomisation;
import uk.co.quarator.mediaselector.logging.LogMessage;
import uk.co.quarator.mediaselector.logging.Logger;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorError;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorMalformedError;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorNetworkError;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorNoItemFoundError;
import uk.co.quarator.mediaselector.request.MediaSelectorRequest;
import uk.co.quarator.mediaselector.servermodels.MediaSelectorServerResponse;

class MediaSelectorProvider {

    private MediaSelectorNetworking networking;
    private Logger logger;
    private MediaSelectorRandomisation randomisation;

    public MediaSelectorProvider(MediaSelectorNetworking networking, Logger logger, MediaSelectorRandomisation randomisation) {
        this.networking = networking;
        this.logger = logger;
        this.randomisation = randomisation;
    }


    public void requestMediaSelection(MediaSelectorRequest mediaSelectorRequest, final MediaSelectorResponseCallback mediaSelectorResponseCallback) {

        logger.log(new LogMessage(String.format("Requested: %s", mediaSelectorRequest.getUrl())));

        networking.sendRequest(mediaSelectorRequest, new MediaSelectorNetworkCallback() {
            @Override
            public void onSuccess(String response) {

                try {
                    MediaSelectorServerResponse serverResponse = MediaSelectorServerResponseFactory.fromJson(response);

                    // A body that parses but has no media is treated as malformed, so the caller
                    // gets MediaSelectorMalformedError rather than a success with nothing in it.
                    if(serverResponse.getMedia() == null){
                        throw new JSONException("Response was not valid JSON");
                    }

                    mediaSelectorResponseCallback.onSuccess(MediaSelectorResponse.fromServerResponse(serverResponse, randomisation));

                } catch (JSONException e) {
                    // Parse failures and the media check above both land here, and the
                    // JSONException message is passed on to the caller.
                    mediaSelectorResponseCallback.onError(new MediaSelectorMalformedError(e.getMessage()));
                }
            }

            @Override
            public void onError(String error) {
                mediaSelectorResponseCallback.onError(new MediaSelectorError(error));
            }

            @Override
            public void onHttpError(int httpCode) {
                handleHttpError(httpCode, null);
            }

            public void handleHttpError(int httpCode, byte[] responseData) {
                // A 404 is reported as no item found; any other status, for example 503, is
                // wrapped as a MediaSelectorNetworkError carrying 503.
                if(httpCode == 404){
                    mediaSelectorResponseCallback.onError(new MediaSelectorNoItemFoundError());
                } else {
                    mediaSelectorResponseCallback.onError(new MediaSelectorNetworkError(httpCode));
                }
            }

        });
    }
}
