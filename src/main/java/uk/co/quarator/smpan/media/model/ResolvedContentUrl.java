/*
 * Holds a resolved playable address, its subtitles address and its transfer format as plain
 * strings. equals compares all three through String.valueOf, so a null matches the text "null".
 * hashCode uses only the address, which stays consistent with equals. toString gives the bare
 * address.
 */
package uk.co.quarator.smpan.media.model;

/**
 * A playable address for media, with its subtitles address (empty when there are none) and the
 * transfer format it is served in.
 */
public final class ResolvedContentUrl {

    private final String uri;
    private final String subtitlesUri;
    private final String transferFormat;

    public ResolvedContentUrl(String uri, String subtitlesUri, String transferFormat) {
        this.uri = uri;
        this.subtitlesUri = subtitlesUri;
        this.transferFormat = transferFormat;
    }

    public String getUri() {
        return uri;
    }

    public String getSubtitlesUri() {
        return subtitlesUri;
    }

    public String getTransferFormat() {
        return transferFormat;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResolvedContentUrl)) {
            return false;
        }
        ResolvedContentUrl that = (ResolvedContentUrl) o;
        return String.valueOf(uri).equals(String.valueOf(that.uri))
                && String.valueOf(subtitlesUri).equals(String.valueOf(that.subtitlesUri))
                && String.valueOf(transferFormat).equals(String.valueOf(that.transferFormat));
    }

    @Override
    public int hashCode() {
        return String.valueOf(uri).hashCode();
    }

    @Override
    public String toString() {
        return uri;
    }
}
