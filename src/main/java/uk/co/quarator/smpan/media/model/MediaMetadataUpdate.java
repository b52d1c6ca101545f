/*
 * Carries new values for one piece of media's metadata. MediaMetadata.applyUpdate takes each
 * non-null value here and keeps its own value wherever this one is null. The identifier names the
 * media the update is for, but applyUpdate neither checks nor copies it, so matching an update to
 * its metadata is up to the caller.
 */
package uk.co.quarator.smpan.media.model;

/**
 * New values for the metadata of one piece of media; null leaves a value as it is.
 */
public final class MediaMetadataUpdate {

    private final MediaContentIdentifier mediaContentIdentifier;
    private final String title;
    private final String subtitle;
    private final String description;
    private final MediaContentHoldingImage imageUrl;
    private final MediaMetadata.MediaType mediaType;

    public MediaMetadataUpdate(MediaContentIdentifier mediaContentIdentifier, String title, String subtitle,
                               String description, MediaContentHoldingImage imageUrl, MediaMetadata.MediaType mediaType) {
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.imageUrl = imageUrl;
        this.mediaType = mediaType;
    }

    public MediaContentIdentifier getMediaContentIdentifier() {
        return mediaContentIdentifier;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public MediaContentHoldingImage getImageUrl() {
        return imageUrl;
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }
}
