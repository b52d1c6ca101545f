package uk.co.quarator.smpan.media.model;

import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;

/**
 * Names a piece of media in a form the player can resolve to playable connections.
 */
public abstract class MediaContentIdentifier extends BaseMediaMetadataString {

    MediaContentIdentifier(String identifier) {
        super(identifier);
    }

    public abstract void resolve(MediaResolutionCallback callback, MediaSelectorClient mediaSelectorClient);
}
