/*
 * Holds the details of one request to play media. They are copied from a PlayRequestBuilder when
 * the request is built: create returns the builder with the three required values, and build makes
 * the request. Every field is final except autoplay, which setAutoplay can still change after
 * building. The builder's defaults fill any part left unset, except the title, subtitle,
 * description and duration, which stay null.
 */
package uk.co.quarator.smpan.media;

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;

/**
 * A request to play one piece of media, built with {@link #create}.
 */
public final class PlayRequest {

    /**
     * A duration that may not be known.
     */
    public static final class Duration {
        /**
         * Null means the duration is unknown.
         */
        private final Long milliseconds;

        Duration(Long milliseconds) {
            this.milliseconds = milliseconds;
        }

        public boolean isKnown() {
            return milliseconds != null;
        }

        /**
         * Unboxes the stored Long, so calling this while isKnown is false throws
         * NullPointerException; check isKnown first.
         */
        public long getValue() {
            return milliseconds;
        }
    }

    private final MediaContentIdentifier mediaContentIdentifier;
    private final MediaMetadata.MediaType mediaType;
    private final MediaMetadata.MediaAvType mediaAvType;
    private final MediaContentEpisodePid episodePid;
    private final MediaContentHoldingImage holdingImage;
    private final PlaybackMode playbackMode;
    private final MediaPosition playbackPosition;
    private final String title;
    private final String subtitle;
    private final String description;
    private final Duration duration;
    private final SMPTheme presentation;
    private boolean autoplay;

    /**
     * Package-private, so requests come only from PlayRequestBuilder.build.
     */
    PlayRequest(PlayRequestBuilder builder) {
        mediaContentIdentifier = builder.mediaContentIdentifier;
        mediaType = builder.mediaType;
        mediaAvType = builder.mediaAvType;
        episodePid = builder.episodePid;
        holdingImage = builder.holdingImage;
        playbackMode = builder.playbackMode;
        playbackPosition = builder.playbackPosition;
        title = builder.title;
        subtitle = builder.subtitle;
        description = builder.description;
        // Always wrapped, so getDuration never returns null. For example, a builder duration of
        // null gives a Duration whose isKnown is false.
        duration = new Duration(builder.duration);
        presentation = builder.presentation;
        autoplay = builder.autoplay;
    }

    public static PlayRequestBuilder create(MediaContentIdentifier mediaContentIdentifier,
                                            MediaMetadata.MediaType mediaType,
                                            MediaMetadata.MediaAvType mediaAvType) {
        return new PlayRequestBuilder(mediaContentIdentifier, mediaType, mediaAvType);
    }

    /**
     * Whether playback starts as soon as the media is prepared, without a play command.
     */
    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public MediaContentIdentifier getMediaContentIdentifier() {
        return mediaContentIdentifier;
    }

    public boolean matchesContent(MediaContentIdentifier identifier) {
        // The match uses the equals of this request's own identifier, so a request built with a
        // null identifier throws here.
        return mediaContentIdentifier.equals(identifier);
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }

    public MediaMetadata.MediaAvType getMediaAvType() {
        return mediaAvType;
    }

    public MediaContentEpisodePid getEpisodePid() {
        return episodePid;
    }

    /**
     * This and getArtworkUri return the same holding image; no separate artwork value is kept.
     */
    public MediaContentHoldingImage getImageUrl() {
        return holdingImage;
    }

    public MediaContentHoldingImage getArtworkUri() {
        return holdingImage;
    }

    public PlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    public MediaPosition getPlaybackPosition() {
        return playbackPosition;
    }

    /**
     * Null and the empty string both count as no title, while a title made only of spaces counts
     * as one.
     */
    public boolean hasTitle() {
        return title != null && title.length() > 0;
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

    /**
     * Requests carry no guidance message.
     */
    public String getGuidanceMessage() {
        return null;
    }

    public Duration getDuration() {
        return duration;
    }

    public SMPTheme getPresentation() {
        return presentation;
    }
}
