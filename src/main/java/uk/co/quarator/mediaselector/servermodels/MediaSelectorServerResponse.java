package uk.co.quarator.mediaselector.servermodels;

import java.util.List;

/**
 * The media selector's answer: each media entry is one encoding (or the captions) with the
 * connections it can be fetched from.
 */
public class MediaSelectorServerResponse {
    private final List<Media> media;

    public MediaSelectorServerResponse(List<Media> media) {
        this.media = media;
    }

    /**
     * Null when the JSON had no media list.
     */
    public List<Media> getMedia() {
        return media;
    }

    public static class Media {
        public final String kind;
        public final int bitrate;
        public final List<Connection> connections;

        public Media(String kind, int bitrate, List<Connection> connections) {
            this.kind = kind;
            this.bitrate = bitrate;
            this.connections = connections;
        }
    }

    public static class Connection {
        public final String href;
        public final String supplier;
        public final String transferFormat;
        public final int priority;
        public final int dpw;

        public Connection(String href, String supplier, String transferFormat, int priority, int dpw) {
            this.href = href;
            this.supplier = supplier;
            this.transferFormat = transferFormat;
            this.priority = priority;
            this.dpw = dpw;
        }
    }
}
