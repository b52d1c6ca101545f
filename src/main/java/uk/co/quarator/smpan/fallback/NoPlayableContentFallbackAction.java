/*
 * Runs with the latest metadata, possibly null, when content cannot play.
 */
package uk.co.quarator.smpan.fallback;

import uk.co.quarator.smpan.media.model.MediaMetadata;

interface NoPlayableContentFallbackAction {
    void handle(MediaMetadata mediaMetadata);
}
