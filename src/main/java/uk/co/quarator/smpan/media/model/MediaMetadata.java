/*
 * Holds what the player knows about the media it is playing, all fixed at construction;
 * applyUpdate returns a changed copy and leaves this one alone. equals compares the title,
 * subtitle, description, identifier, episode and image by their string forms, and the two enums
 * directly. The presentation and guidance message play no part in equality. hashCode uses only the
 * identifier's string form, and since equal objects share that string, the equals and hashCode
 * contract holds.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.ui.SMPTheme;

/**
 * What the player knows about the media it has been asked to play.
 */
public final class MediaMetadata {

    public enum MediaType {SIMULCAST, ON_DEMAND}

    public enum MediaAvType {VIDEO, AUDIO}

    private final String title;
    private final String subtitle;
    private final String description;
    private final MediaContentIdentifier mediaContentIdentifier;
    private final MediaContentEpisodePid episodePid;
    private final MediaContentHoldingImage imageUrl;
    private final MediaType mediaType;
    private final SMPTheme presentation;
    private final String guidanceMessage;
    private final MediaAvType mediaAvType;

    public MediaMetadata(String title, String subtitle, String description,
                         MediaContentIdentifier mediaContentIdentifier, MediaContentEpisodePid episodePid,
                         MediaContentHoldingImage imageUrl, MediaType mediaType, SMPTheme presentation,
                         String guidanceMessage, MediaAvType mediaAvType) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.episodePid = episodePid;
        this.imageUrl = imageUrl;
        this.mediaType = mediaType;
        this.presentation = presentation;
        this.guidanceMessage = guidanceMessage;
        this.mediaAvType = mediaAvType;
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

    public MediaContentIdentifier getMediaContentIdentifier() {
        return mediaContentIdentifier;
    }

    public MediaContentEpisodePid getEpisodePid() {
        return episodePid;
    }

    public MediaContentHoldingImage getImageUrl() {
        return imageUrl;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * The theme full screen is shown in.
     */
    public SMPTheme getPresentation() {
        return presentation;
    }

    public String getGuidanceMessage() {
        return guidanceMessage;
    }

    public MediaAvType getMediaAvType() {
        return mediaAvType;
    }

    /**
     * A copy with the values the update carries; the others are kept.
     */
    public MediaMetadata applyUpdate(MediaMetadataUpdate update) {
        // Only the title, subtitle, description, image and media type can change. The identifier,
        // episode, presentation, guidance and AV type always come from this object, and the
        // update's own identifier is not checked against it. For example, an update with the title
        // "News" and every other value null keeps everything except the title.
        return new MediaMetadata(
                update.getTitle() != null ? update.getTitle() : title,
                update.getSubtitle() != null ? update.getSubtitle() : subtitle,
                update.getDescription() != null ? update.getDescription() : description,
                mediaContentIdentifier, episodePid,
                update.getImageUrl() != null ? update.getImageUrl() : imageUrl,
                update.getMediaType() != null ? update.getMediaType() : mediaType,
                presentation, guidanceMessage, mediaAvType);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaMetadata)) {
            return false;
        }
        MediaMetadata that = (MediaMetadata) o;
        // String.valueOf makes each comparison null-safe, but it also means a null field equals
        // one whose string form is "null". The wrappers are compared by whatever their toString
        // returns.
        return String.valueOf(title).equals(String.valueOf(that.title))
                && String.valueOf(subtitle).equals(String.valueOf(that.subtitle))
                && String.valueOf(description).equals(String.valueOf(that.description))
                && String.valueOf(mediaContentIdentifier).equals(String.valueOf(that.mediaContentIdentifier))
                && String.valueOf(episodePid).equals(String.valueOf(that.episodePid))
                && String.valueOf(imageUrl).equals(String.valueOf(that.imageUrl))
                && mediaType == that.mediaType && mediaAvType == that.mediaAvType;
    }

    @Override
    public int hashCode() {
        // Objects that differ only in their other fields share a hash code, which is allowed.
        return String.valueOf(mediaContentIdentifier).hashCode();
    }
}
