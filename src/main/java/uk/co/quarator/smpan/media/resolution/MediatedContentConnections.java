/*
 * Wraps a media selector item so playback can fetch its current connection or step to the next
 * failover connection, turning each into a ResolvedContentConnection. The subtitle address is
 * picked once in the constructor and attached to every connection built afterwards, along with the
 * fixed content identifier. Both methods return their result through the caller's callback from
 * inside the item's callback, and the content address for each connection comes from the
 * transfer-format lookup in PlayableContentManager.
 */
package uk.co.quarator.smpan.media.resolution;

import java.util.List;

import uk.co.quarator.mediaselector.models.BBCMediaItem;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;

public final class MediatedContentConnections implements ContentConnections {
    private final BBCMediaItem bbcMediaItem;
    private final MediaContentIdentifier contentIdentifier;
    /**
     * Not final because extractSubtitleUrl overwrites it after the constructor starts; it can end
     * as an empty string, null or the chosen address.
     */
    private String subtitleUrl;

    public MediatedContentConnections(MediaContentIdentifier mediaContentIdentifier,
                                      List<BBCMediaItemConnection> subTitleConnections,
                                      BBCMediaItem bbcMediaItem) {
        this.bbcMediaItem = bbcMediaItem;
        this.contentIdentifier = mediaContentIdentifier;
        // This default is kept when the list is null or empty, since the loop then never assigns.
        this.subtitleUrl = "";

        extractSubtitleUrl(subTitleConnections);
    }

    // Takes the first non-null subtitle address; ends as null when every connection has none
    private void extractSubtitleUrl(List<BBCMediaItemConnection> subTitleConnections) {
        if (subTitleConnections != null) {
            for (BBCMediaItemConnection connection : subTitleConnections) {
                subtitleUrl = connection.getHref();
                if (subtitleUrl != null) {
                    break;
                }
            }
        }
    }

    @Override
    public final void failover(final FailoverCallback failoverCallback) {
        // Each call asks the item for the next failover connection; when none remain, the caller
        // is told the failover is exhausted instead.
        bbcMediaItem.nextFailoverConnection(new BBCMediaItem.ConnectionCallback() {
            @Override
            public void onConnection(BBCMediaItemConnection connection) {
                // resolveContentUrl returns null when no registered content type matches the
                // connection's transfer format, so the built connection can carry a null url.
                failoverCallback.failoverTo(new ResolvedContentConnection(PlayableContentManager.resolveContentUrl(connection, subtitleUrl),
                       new ResolvedContentSupplier(connection.getSupplier()), contentIdentifier));
            }

            @Override
            public void onNoConnection() {
                failoverCallback.failoverExhausted();
            }
        });
    }

    @Override
    public void resolveConnection(final ConnectionCallback connectionCallback) {
        // Resolves the item's current connection rather than advancing; the caller's callback
        // fires only when a connection exists.
        bbcMediaItem.currentConnection(new BBCMediaItem.ConnectionCallback() {
            @Override
            public void onConnection(BBCMediaItemConnection connection) {
                ResolvedContentConnection resolvedMediaConnection = new ResolvedContentConnection(
                        PlayableContentManager.resolveContentUrl(connection, subtitleUrl),
                        new ResolvedContentSupplier(connection.getSupplier()), contentIdentifier);

                connectionCallback.connectionResolved(resolvedMediaConnection);
            }

            @Override
            public void onNoConnection() {

            }
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MediatedContentConnections that = (MediatedContentConnections) o;

        if (bbcMediaItem != null ? !bbcMediaItem.equals(that.bbcMediaItem) : that.bbcMediaItem != null)
            return false;
        if (contentIdentifier != null ? !contentIdentifier.equals(that.contentIdentifier) : that.contentIdentifier != null)
            return false;
        // subtitleUrl takes part in equality, so two wrappers of the same item and identifier
        // differ if their subtitle lists led to different addresses.
        return !(subtitleUrl != null ? !subtitleUrl.equals(that.subtitleUrl) : that.subtitleUrl != null);
    }

    @Override
    public int hashCode() {
        int result = bbcMediaItem != null ? bbcMediaItem.hashCode() : 0;
        result = 31 * result + (contentIdentifier != null ? contentIdentifier.hashCode() : 0);
        result = 31 * result + (subtitleUrl != null ? subtitleUrl.hashCode() : 0);
        return result;
    }
}
