/*
 * Immutable holder that pairs a resolved content address with its supplier and the content
 * identifier it was resolved for; the constructor sets the public final fields and nothing changes
 * them afterwards.
 */
package uk.co.quarator.smpan.media.model;

public final class ResolvedContentConnection {
    public final ResolvedContentUrl url;
    public final ResolvedContentSupplier contentSupplier;
    public final MediaContentIdentifier contentIdentifier;

    public ResolvedContentConnection(ResolvedContentUrl url,
                                    ResolvedContentSupplier contentSupplier,
                                    MediaContentIdentifier identifier) {

        this.url = url;
        this.contentSupplier = contentSupplier;
        this.contentIdentifier = identifier;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResolvedContentConnection that = (ResolvedContentConnection) o;

        // Equality and hashCode both use only url and contentSupplier, so contentIdentifier never
        // affects either and the two stay consistent with each other.
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return !(contentSupplier != null ? !contentSupplier.equals(that.contentSupplier) : that.contentSupplier != null);
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        // Standard 31-multiplier combination, where a null field counts as 0.
        result = 31 * result + (contentSupplier != null ? contentSupplier.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return String.format("vpid: %s content supplier: %s uri: %s subs: %s", contentIdentifier, contentSupplier, url.getUri(), url.getSubtitlesUri());
    }
}
