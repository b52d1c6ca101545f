package uk.co.quarator.smpan.media.model;

/**
 * The episode a piece of media belongs to.
 */
public final class MediaContentEpisodePid extends BaseMediaMetadataString {

    public MediaContentEpisodePid(String value) {
        super(value);
    }
}
