/*
 * Reduces a parsed media selector answer to what a player needs. fromServerResponse walks the
 * media entries once. Every captions entry adds all its connections to the subtitle list, and
 * among the other entries the one with the highest bitrate is kept. Only that entry's connections
 * are put into failover order by Weighting, using the randomisation passed in, and then copied
 * into the media item.
 */
package uk.co.quarator.mediaselector;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.mediaselector.models.BBCMediaItem;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.mediaselector.servermodels.MediaSelectorServerResponse;

/**
 * The media to play: the highest-bitrate encoding with its connections in failover order, and the
 * connections of the captions.
 */
public class MediaSelectorResponse {
    private static final String CAPTIONS = "captions";

    private final BBCMediaItem mediaItem;
    private final List<BBCMediaItemConnection> subtitleConnections;

    private MediaSelectorResponse(BBCMediaItem mediaItem, List<BBCMediaItemConnection> subtitleConnections) {
        this.mediaItem = mediaItem;
        this.subtitleConnections = subtitleConnections;
    }

    static MediaSelectorResponse fromServerResponse(MediaSelectorServerResponse serverResponse, Weighting.MediaSelectorRandomisation randomisation) {
        MediaSelectorServerResponse.Media best = null;
        List<BBCMediaItemConnection> subtitles = new ArrayList<>();
        for (MediaSelectorServerResponse.Media media : serverResponse.getMedia()) {
            if (CAPTIONS.equals(media.kind)) {
                subtitles.addAll(toConnections(media.connections));
            } else if (best == null || media.bitrate > best.bitrate) {
                best = media;
            }
        }
        // With no non-caption entry the media item gets an empty list, so it reports no connection
        // straight away.
        List<BBCMediaItemConnection> connections = best == null ? new ArrayList<>()
                : toConnections(Weighting.order(best.connections, randomisation));
        return new MediaSelectorResponse(new BBCMediaItem(connections), subtitles);
    }

    /**
     * Copies href, supplier and transfer format and drops priority and dpw; caption connections
     * keep the server's order.
     */
    private static List<BBCMediaItemConnection> toConnections(List<MediaSelectorServerResponse.Connection> connections) {
        List<BBCMediaItemConnection> result = new ArrayList<>();
        for (MediaSelectorServerResponse.Connection connection : connections) {
            result.add(new BBCMediaItemConnection(connection.href, connection.supplier, connection.transferFormat));
        }
        return result;
    }

    public BBCMediaItem getMediaItem() {
        return mediaItem;
    }

    public List<BBCMediaItemConnection> getSubtitleConnections() {
        return subtitleConnections;
    }
}
