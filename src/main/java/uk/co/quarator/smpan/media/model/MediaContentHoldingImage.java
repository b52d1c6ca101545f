package uk.co.quarator.smpan.media.model;

/**
 * The address of the image shown before and between playback.
 */
public final class MediaContentHoldingImage extends BaseMediaMetadataString {

    public MediaContentHoldingImage(String value) {
        super(value);
    }
}
