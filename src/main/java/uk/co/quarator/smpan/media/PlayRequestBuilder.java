/*
 * Collects the values for a PlayRequest. The content identifier, media type and AV type are fixed
 * at construction, and the chainable with methods replace the defaults until build copies every
 * field into a new request. The fields are package-private so that PlayRequest's constructor can
 * read them directly. The constructor is package-private too, which leaves PlayRequest.create as
 * the way in. Each build makes a fresh request from the current values, so one builder can produce
 * several requests.
 */
package uk.co.quarator.smpan.media;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;

/**
 * Collects the optional parts of a play request. Unset, playback starts at the beginning, fitted
 * to the window, and begins as soon as the media is prepared.
 */
public final class PlayRequestBuilder {

    final MediaContentIdentifier mediaContentIdentifier;
    final MediaMetadata.MediaType mediaType;
    final MediaMetadata.MediaAvType mediaAvType;
    /**
     * The episode and image default to wrapper objects rather than null, so a request always
     * carries an object for them unless a caller passes null.
     */
    MediaContentEpisodePid episodePid = new MediaContentEpisodePid("");
    MediaContentHoldingImage holdingImage = new MediaContentHoldingImage("");
    PlaybackMode playbackMode = PlaybackMode.PLAYBACK_MODE_CENTER_FIT;
    MediaPosition playbackPosition = MediaPosition.fromMilliseconds(0);
    /**
     * Title, subtitle, description and duration have no default and stay null unless set. A null
     * duration becomes an unknown Duration in the request.
     */
    String title;
    String subtitle;
    String description;
    Long duration;
    /**
     * Each builder makes its own theme from the branding style resource.
     */
    SMPTheme presentation = new SMPTheme(R.style.smp_branding);
    boolean autoplay = true;

    PlayRequestBuilder(MediaContentIdentifier mediaContentIdentifier, MediaMetadata.MediaType mediaType,
                       MediaMetadata.MediaAvType mediaAvType) {
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.mediaType = mediaType;
        this.mediaAvType = mediaAvType;
    }

    /**
     * Like the other with methods, this stores the value as given, null included, replacing the
     * default.
     */
    public PlayRequestBuilder withImageUrl(MediaContentHoldingImage holdingImage) {
        this.holdingImage = holdingImage;
        return this;
    }

    public PlayRequestBuilder withEpisodePid(MediaContentEpisodePid episodePid) {
        this.episodePid = episodePid;
        return this;
    }

    public PlayRequestBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    public PlayRequestBuilder withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public PlayRequestBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Passing null, or not calling this at all, leaves the request's duration unknown.
     */
    public PlayRequestBuilder withDuration(Long milliseconds) {
        this.duration = milliseconds;
        return this;
    }

    public PlayRequestBuilder withPresentation(SMPTheme presentation) {
        this.presentation = presentation;
        return this;
    }

    public PlayRequestBuilder withAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
        return this;
    }

    public PlayRequestBuilder withPlaybackMode(PlaybackMode playbackMode) {
        this.playbackMode = playbackMode;
        return this;
    }

    public PlayRequestBuilder withPlaybackPosition(MediaPosition playbackPosition) {
        this.playbackPosition = playbackPosition;
        return this;
    }

    public PlayRequest build() {
        return new PlayRequest(this);
    }
}
