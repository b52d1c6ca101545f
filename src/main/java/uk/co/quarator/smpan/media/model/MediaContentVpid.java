/*
 * Resolves a version id by sending its string form to the media selector client, then checking the
 * connection the returned media item currently offers. If PlayableContentManager supports that
 * connection's transfer format, the result is MediatedContentConnections built from this id, the
 * response's subtitle connections and its media item. An unsupported format or a missing
 * connection fails with PlayableContentNotAvailableError. A selector error fails with
 * MediaResolverError, which carries the selector's message when there is one.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.mediaselector.MediaSelectorResponse;
import uk.co.quarator.mediaselector.MediaSelectorResponseCallback;
import uk.co.quarator.mediaselector.models.BBCMediaItem;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorError;
import uk.co.quarator.smpan.media.errors.MediaResolverError;
import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError;
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;
import uk.co.quarator.smpan.media.resolution.MediatedContentConnections;
import uk.co.quarator.smpan.media.resolution.PlayableContentManager;

/**
 * A version id, resolved by asking the media selector.
 */
public final class MediaContentVpid extends MediaContentIdentifier {

    public MediaContentVpid(String vpid) {
        super(vpid);
    }

    /**
     * Resolves to the connections of the media the selector chose, when they are in a transfer
     * format this player plays.
     */
    @Override
    public void resolve(final MediaResolutionCallback callback, MediaSelectorClient mediaSelectorClient) {
        mediaSelectorClient.requestMediaSelection(toString(), new MediaSelectorResponseCallback() {
            @Override
            public void onSuccess(final MediaSelectorResponse response) {
                // Only the item's current connection decides success, but the whole media item is
                // passed on with the result, not just this connection.
                response.getMediaItem().currentConnection(new BBCMediaItem.ConnectionCallback() {
                    @Override
                    public void onConnection(BBCMediaItemConnection connection) {
                        if (PlayableContentManager.supportsTransportFormat(connection.getTransferFormat())) {
                            // MediaContentVpid.this is needed because a plain this here would be
                            // the anonymous ConnectionCallback.
                            callback.mediaResolved(new MediatedContentConnections(MediaContentVpid.this,
                                    response.getSubtitleConnections(), response.getMediaItem()));
                        } else {
                            callback.mediaResolutionFailed(new PlayableContentNotAvailableError());
                        }
                    }

                    @Override
                    public void onNoConnection() {
                        callback.mediaResolutionFailed(new PlayableContentNotAvailableError());
                    }
                });
            }

            @Override
            public void onError(MediaSelectorError error) {
                // When the selector error has no message, the default text "The media could not be
                // found" is used rather than a null message.
                callback.mediaResolutionFailed(error.getMessage() != null ? new MediaResolverError(error.getMessage()) : new MediaResolverError());
            }
        });
    }
}
